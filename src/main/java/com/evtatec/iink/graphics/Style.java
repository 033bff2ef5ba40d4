package com.evtatec.iink.graphics;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;

/**
 * Style.
 */
public class Style
{
  private Color strokeColor;
  private float strokeWidth;
  private LineCap strokeLineCap;
  private LineJoin strokeLineJoin;
  private float strokeMiterLimit;
  private float[] strokeDashArray;
  private float strokeDashOffset;
  private Color fillColor;
  private FillRule fillRule;
  private String fontFamily;
  private float fontLineHeight;
  private float fontSize;
  private String fontStyle;
  private String fontVariant;
  private int fontWeight;
  private float dropShadowXOffset;
  private float dropShadowYOffset;
  private float dropShadowRadius;
  private Color dropShadowColor;
  /**
   * The set holds the properties that setters changed since the last clear; applyTo pushes only
   * these properties to a canvas.
   */
  private EnumSet<StyleFlag> changeFlags;

  /**
   * Creates a style and initialize the default properties values.
   */
  public Style()
  {
    this.clear();
  }

  /**
   * Creates a style by copying the properties from a source style.
   *
   * @param src the source style to copy the properties from
   */
  public Style(final Style src)
  {
    this.strokeColor = src.strokeColor;
    this.strokeWidth = src.strokeWidth;
    this.strokeLineCap = src.strokeLineCap;
    this.strokeLineJoin = src.strokeLineJoin;
    this.strokeMiterLimit = src.strokeMiterLimit;
    // The dash array reference is shared with the source rather than copied, so changing its
    // elements affects both styles.
    this.strokeDashArray = src.strokeDashArray;
    this.strokeDashOffset = src.strokeDashOffset;
    this.fillColor = src.fillColor;
    this.fillRule = src.fillRule;
    this.fontFamily = src.fontFamily;
    this.fontLineHeight = src.fontLineHeight;
    this.fontSize = src.fontSize;
    this.fontStyle = src.fontStyle;
    this.fontVariant = src.fontVariant;
    this.fontWeight = src.fontWeight;
    this.dropShadowXOffset = src.dropShadowXOffset;
    this.dropShadowYOffset = src.dropShadowYOffset;
    this.dropShadowRadius = src.dropShadowRadius;
    this.dropShadowColor = src.dropShadowColor;
    // The flag set is copied so that later changes to either style do not show up in the other.
    this.changeFlags = EnumSet.copyOf(src.changeFlags);
  }

  /**
   * Applies the properties contained into this style that have changed to a canvas.
   *
   * @param canvas the canvas on which to apply the changed properties contained into this style.
   */
  public void applyTo(final ICanvas canvas)
  {
    // do nothing for an empty style
    if (this.changeFlags.isEmpty())
    {
      return;
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_COLOR))
    {
      canvas.setStrokeColor(this.strokeColor);
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_WIDTH))
    {
      canvas.setStrokeWidth(this.strokeWidth);
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_LINE_CAP))
    {
      canvas.setStrokeLineCap(this.strokeLineCap);
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_LINE_JOIN))
    {
      canvas.setStrokeLineJoin(this.strokeLineJoin);
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_MITER_LIMIT))
    {
      canvas.setStrokeMiterLimit(strokeMiterLimit);
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_DASH_ARRAY))
    {
      canvas.setStrokeDashArray(this.strokeDashArray);
    }
    if (this.changeFlags.contains(StyleFlag.STROKE_DASH_OFFSET))
    {
      canvas.setStrokeDashOffset(this.strokeDashOffset);
    }
    if (this.changeFlags.contains(StyleFlag.FILL_COLOR))
    {
      canvas.setFillColor(this.fillColor);
    }
    if (this.changeFlags.contains(StyleFlag.FILL_RULE))
    {
      canvas.setFillRule(this.fillRule);
    }
    // The canvas takes all font properties in one call, so a change to any one of them sends all
    // six values.
    if (this.changeFlags.contains(StyleFlag.FONT_FAMILY)
      || this.changeFlags.contains(StyleFlag.FONT_LINE_HEIGHT)
      || this.changeFlags.contains(StyleFlag.FONT_SIZE)
      || this.changeFlags.contains(StyleFlag.FONT_STYLE)
      || this.changeFlags.contains(StyleFlag.FONT_VARIANT)
      || this.changeFlags.contains(StyleFlag.FONT_WEIGHT))
    {
      canvas.setFontProperties(this.fontFamily,
        this.fontLineHeight,
        this.fontSize,
        this.fontStyle,
        this.fontVariant,
        this.fontWeight);
    }
    // As with fonts, the drop shadow is set as a whole whenever any one of its four properties
    // changed.
    if (this.changeFlags.contains(StyleFlag.DROPSHADOW_XOFFSET)
      || this.changeFlags.contains(StyleFlag.DROPSHADOW_YOFFSET)
      || this.changeFlags.contains(StyleFlag.DROPSHADOW_RADIUS)
      || this.changeFlags.contains(StyleFlag.DROPSHADOW_COLOR))
    {
      canvas.setDropShadow(this.dropShadowXOffset, this.dropShadowYOffset, this.dropShadowRadius, this.dropShadowColor);
    }
  }

  /**
   * Clears all changes flags and initialize the default properties values.
   */
  public void clear()
  {
    this.strokeColor = Color.NONE;
    this.strokeWidth = 1.f;
    this.strokeLineCap = LineCap.BUTT;
    this.strokeLineJoin = LineJoin.MITER;
    this.strokeMiterLimit = 4.f;
    this.strokeDashArray = null;
    this.strokeDashOffset = 0.f;
    this.fillColor = Color.BLACK;
    this.fillRule = FillRule.NONZERO;
    this.fontFamily = "sans-serif";
    this.fontLineHeight = 1.2f;
    this.fontSize = 10.f;
    this.fontStyle = "normal";
    this.fontVariant = "normal";
    this.fontWeight = 400;
    this.dropShadowXOffset = 0.5f;
    this.dropShadowYOffset = 0.5f;
    this.dropShadowRadius = 4.f;
    this.dropShadowColor = Color.NONE;
    // A fresh empty set is created here, so any set returned earlier by getChangeFlags is not
    // affected.
    this.changeFlags = EnumSet.noneOf(StyleFlag.class);
  }

  /**
   * Clears all changes flags without changing properties values.
   */
  public void clearChangeFlags()
  {
    this.changeFlags.clear();
  }

  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof Style))
    {
      return false;
    }
    final Style that = ((Style) o);
    // Change flags are not compared, so two styles with the same values but different pending
    // changes are equal. The dash array is compared by contents, as in setStrokeDashArray.
    return this.strokeWidth == that.strokeWidth && this.strokeLineCap == that.strokeLineCap &&
      this.strokeLineJoin == that.strokeLineJoin && this.strokeMiterLimit == that.strokeMiterLimit &&
      Arrays.equals(this.strokeDashArray, that.strokeDashArray) && this.strokeDashOffset == that.strokeDashOffset &&
      this.strokeColor.equals(that.strokeColor) && this.fillRule == that.fillRule &&
      this.fillColor.equals(that.fillColor) && this.fontLineHeight == that.fontLineHeight &&
      this.fontWeight == that.fontWeight && this.fontSize == that.fontSize && this.fontFamily.equals(that.fontFamily) &&
      this.fontStyle.equals(that.fontStyle) && this.fontVariant.equals(that.fontVariant) &&
      this.dropShadowXOffset == that.dropShadowXOffset && this.dropShadowYOffset == that.dropShadowYOffset &&
      this.dropShadowRadius == that.dropShadowRadius && this.dropShadowColor.equals(that.dropShadowColor);
  }

  /**
   * Gets the list of properties that have changed since the last call to {@link #clearChangeFlags()} or
   * {@link #clear()}.
   *
   * @return a copy of the style change flags
   */
  public EnumSet<StyleFlag> getChangeFlags()
  {
    // Callers get a copy, so changing the returned set cannot add or remove pending changes.
    return EnumSet.copyOf(this.changeFlags);
  }

  /**
   * Gets the drop shadow color property.
   *
   * @return the drop shadow color
   */
  public Color getDropShadowColor()
  {
    return this.dropShadowColor;
  }

  /**
   * Gets the drop shadow radius property.
   *
   * @return the drop shadow radius
   */
  public float getDropShadowRadius()
  {
    return this.dropShadowRadius;
  }

  /**
   * Gets the drop shadow x offset property.
   *
   * @return the drop shadow x offset
   */
  public float getDropShadowXOffset()
  {
    return this.dropShadowXOffset;
  }

  /**
   * Gets the drop shadow y offset property.
   *
   * @return the drop shadow y offset
   */
  public float getDropShadowYOffset()
  {
    return this.dropShadowYOffset;
  }

  /**
   * Gets the fill color property.
   *
   * @return the fill color
   */
  public Color getFillColor()
  {
    return this.fillColor;
  }

  /**
   * Gets the fill rule property.
   *
   * @return the fill rule
   */
  public FillRule getFillRule()
  {
    return this.fillRule;
  }

  /**
   * Gets the font family property.
   *
   * @return the font family
   */
  public String getFontFamily()
  {
    return this.fontFamily;
  }

  /**
   * Gets the font line height property.
   *
   * @return the font line height
   */
  public float getFontLineHeight()
  {
    return this.fontLineHeight;
  }

  /**
   * Gets the font size property.
   *
   * @return the font size
   */
  public float getFontSize()
  {
    return this.fontSize;
  }

  /**
   * Gets the font style property.
   *
   * @return the font style
   */
  public String getFontStyle()
  {
    return this.fontStyle;
  }

  /**
   * Gets the font variant property.
   *
   * @return the font variant
   */
  public String getFontVariant()
  {
    return this.fontVariant;
  }

  /**
   * Gets the font weight property.
   *
   * @return the font weight
   */
  public int getFontWeight()
  {
    return this.fontWeight;
  }

  /**
   * Gets the stroke color property.
   *
   * @return the stroke color
   */
  public Color getStrokeColor()
  {
    return this.strokeColor;
  }

  /**
   * Gets the stroke dash array property.
   *
   * @return the stroke dash array
   */
  public float[] getStrokeDashArray()
  {
    return this.strokeDashArray;
  }

  /**
   * Gets the stroke dash offset property.
   *
   * @return the stroke dash offset
   */
  public float getStrokeDashOffset()
  {
    return this.strokeDashOffset;
  }

  /**
   * Gets the stroke line cap property.
   *
   * @return the stroke line cap
   */
  public LineCap getStrokeLineCap()
  {
    return this.strokeLineCap;
  }

  /**
   * Gets the stroke line join property.
   *
   * @return the stroke line join
   */
  public LineJoin getStrokeLineJoin()
  {
    return this.strokeLineJoin;
  }

  /**
   * Gets the stroke miter limit property.
   *
   * @return the stroke miter limit
   */
  public float getStrokeMiterLimit()
  {
    return this.strokeMiterLimit;
  }

  /**
   * Gets the stroke width property.
   *
   * @return the stroke width
   */
  public float getStrokeWidth()
  {
    return this.strokeWidth;
  }

  @Override
  public int hashCode()
  {
    // The dash array is hashed by contents, which is consistent with the content comparison in
    // equals.
    return Objects.hash(this.strokeColor,
      this.strokeWidth,
      this.strokeLineCap,
      this.strokeLineJoin,
      this.strokeMiterLimit,
      Arrays.hashCode(this.strokeDashArray),
      this.strokeDashOffset,
      this.fillColor,
      this.fillRule,
      this.fontFamily,
      this.fontLineHeight,
      this.fontSize,
      this.fontStyle,
      this.fontVariant,
      this.fontWeight,
      this.dropShadowXOffset,
      this.dropShadowYOffset,
      this.dropShadowRadius,
      this.dropShadowColor);
  }

  /**
   * Sets the drop shadow color property.
   *
   * @param color the new drop shadow color property value.
   */
  public void setDropShadowColor(final Color color)
  {
    // A flag is raised only when the value actually differs, so setting the current value again
    // does not cause the canvas to be updated. A null argument makes equals return false, so null
    // is stored and flagged; the next call on this setter with a non-null current value would then
    // fail.
    if (!this.dropShadowColor.equals(color))
    {
      this.dropShadowColor = color;
      this.changeFlags.add(StyleFlag.DROPSHADOW_COLOR);
    }
  }

  /**
   * Sets the drop shadow radius property.
   *
   * @param radius the new drop shadow radius property value.
   */
  public void setDropShadowRadius(final float radius)
  {
    if (this.dropShadowRadius != radius)
    {
      this.dropShadowRadius = radius;
      this.changeFlags.add(StyleFlag.DROPSHADOW_RADIUS);
    }
  }

  /**
   * Sets the drop shadow x offset property.
   *
   * @param offset the new drop shadow x offset property value.
   */
  public void setDropShadowXOffset(final float offset)
  {
    if (this.dropShadowXOffset != offset)
    {
      this.dropShadowXOffset = offset;
      this.changeFlags.add(StyleFlag.DROPSHADOW_XOFFSET);
    }
  }

  /**
   * Sets the drop shadow y offset property.
   *
   * @param offset the new drop shadow y offset property value.
   */
  public void setDropShadowYOffset(final float offset)
  {
    if (this.dropShadowYOffset != offset)
    {
      this.dropShadowYOffset = offset;
      this.changeFlags.add(StyleFlag.DROPSHADOW_YOFFSET);
    }
  }

  /**
   * Sets the fill color property.
   *
   * @param color the new fill color property value.
   */
  public void setFillColor(final Color color)
  {
    if (!this.fillColor.equals(color))
    {
      this.fillColor = color;
      this.changeFlags.add(StyleFlag.FILL_COLOR);
    }
  }

  /**
   * Sets the fill rule property.
   *
   * @param rule the new fill rule property value.
   */
  public void setFillRule(final FillRule rule)
  {
    if (this.fillRule != rule)
    {
      this.fillRule = rule;
      this.changeFlags.add(StyleFlag.FILL_RULE);
    }
  }

  /**
   * Sets the font family property.
   *
   * @param family the new font family property value.
   */
  public void setFontFamily(final String family)
  {
    // Uses String.equals, so a null argument is stored; a later call on this setter would then
    // throw NullPointerException.
    if (!this.fontFamily.equals(family))
    {
      this.fontFamily = family;
      this.changeFlags.add(StyleFlag.FONT_FAMILY);
    }
  }

  /**
   * Sets the font line height property.
   *
   * @param height the new font line height property value.
   */
  public void setFontLineHeight(final float height)
  {
    if (this.fontLineHeight != height)
    {
      this.fontLineHeight = height;
      this.changeFlags.add(StyleFlag.FONT_LINE_HEIGHT);
    }
  }

  /**
   * Sets the font size property.
   *
   * @param size the new font size property value.
   */
  public void setFontSize(final float size)
  {
    if (this.fontSize != size)
    {
      this.fontSize = size;
      this.changeFlags.add(StyleFlag.FONT_SIZE);
    }
  }

  /**
   * Sets the font style property.
   *
   * @param style the new font style property value.
   */
  public void setFontStyle(final String style)
  {
    if (!this.fontStyle.equals(style))
    {
      this.fontStyle = style;
      this.changeFlags.add(StyleFlag.FONT_STYLE);
    }
  }

  /**
   * Sets the font variant property.
   *
   * @param variant the new font variant property value.
   */
  public void setFontVariant(final String variant)
  {
    if (!this.fontVariant.equals(variant))
    {
      this.fontVariant = variant;
      this.changeFlags.add(StyleFlag.FONT_VARIANT);
    }
  }

  /**
   * Sets the font weight property.
   *
   * @param weight the new font weight property value.
   */
  public void setFontWeight(final int weight)
  {
    if (this.fontWeight != weight)
    {
      this.fontWeight = weight;
      this.changeFlags.add(StyleFlag.FONT_WEIGHT);
    }
  }

  /**
   * Sets the stroke color property.
   *
   * @param color the new stroke color property value.
   */
  public void setStrokeColor(final Color color)
  {
    if (!this.strokeColor.equals(color))
    {
      this.strokeColor = color;
      this.changeFlags.add(StyleFlag.STROKE_COLOR);
    }
  }

  /**
   * Sets the stroke dash array property.
   *
   * @param dashes the new stroke dash array property value.
   */
  public void setStrokeDashArray(final float[] dashes)
  {
    // The array is compared by contents, so passing a new array with the same values leaves the
    // flag unset. When the contents differ, the caller's array reference is stored without a copy.
    if ((this.strokeDashArray == null && dashes != null)
      || (this.strokeDashArray != null && dashes == null)
      || (this.strokeDashArray != null && dashes != null && !Arrays.equals(this.strokeDashArray, dashes)))
    {
      this.strokeDashArray = dashes;
      this.changeFlags.add(StyleFlag.STROKE_DASH_ARRAY);
    }
  }

  /**
   * Sets the stroke dash offset property.
   *
   * @param offset the new stroke dash offset property value.
   */
  public void setStrokeDashOffset(final float offset)
  {
    if (this.strokeDashOffset != offset)
    {
      this.strokeDashOffset = offset;
      this.changeFlags.add(StyleFlag.STROKE_DASH_OFFSET);
    }
  }

  /**
   * Sets the stroke line cap property.
   *
   * @param cap the new stroke line cap property value.
   */
  public void setStrokeLineCap(final LineCap cap)
  {
    if (this.strokeLineCap != cap)
    {
      this.strokeLineCap = cap;
      this.changeFlags.add(StyleFlag.STROKE_LINE_CAP);
    }
  }

  /**
   * Sets the stroke line join property.
   *
   * @param join the new stroke line join property value.
   */
  public void setStrokeLineJoin(final LineJoin join)
  {
    if (this.strokeLineJoin != join)
    {
      this.strokeLineJoin = join;
      this.changeFlags.add(StyleFlag.STROKE_LINE_JOIN);
    }
  }

  /**
   * Sets the stroke miter limit property.
   *
   * @param limit the new stroke miter limit property value.
   */
  public void setStrokeMiterLimit(final float limit)
  {
    if (this.strokeMiterLimit != limit)
    {
      this.strokeMiterLimit = limit;
      this.changeFlags.add(StyleFlag.STROKE_MITER_LIMIT);
    }
  }

  /**
   * Sets the stroke width property.
   *
   * @param width the new stroke width property value.
   */
  public void setStrokeWidth(final float width)
  {
    if (this.strokeWidth != width)
    {
      this.strokeWidth = width;
      this.changeFlags.add(StyleFlag.STROKE_WIDTH);
    }
  }

  @Override
  public String toString()
  {
    return this.getClass().getSimpleName() + "( strokeColor=" + this.strokeColor +
      ", strokeWidth=" + this.strokeWidth +
      ", strokeLineCap=" + this.strokeLineCap +
      ", strokeLineJoin=" + this.strokeLineJoin +
      ", strokeMiterLimit=" + this.strokeMiterLimit +
      ", strokeDashArray=" + this.strokeDashArray +
      ", strokeDashOffset=" + this.strokeDashOffset +
      ", fillColor=" + this.fillColor +
      ", fillRule=" + this.fillRule +
      ", fontFamily=" + this.fontFamily +
      ", fontLineHeight=" + this.fontLineHeight +
      ", fontSize=" + this.fontSize +
      ", fontStyle=" + this.fontStyle +
      ", fontVariant=" + this.fontVariant +
      ", fontWeight=" + this.fontWeight +
      ", dropShadowXOffset=" + this.dropShadowXOffset +
      ", dropShadowYOffset=" + this.dropShadowYOffset +
      ", dropShadowRadius=" + this.dropShadowRadius +
      ", dropShadowColor=" + this.dropShadowColor +
      ")";
  }
}
