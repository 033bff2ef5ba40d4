/*
 * Sets the drawing state for stroke, fill, font and drop shadow. The colours are this package's
 * Color type, not Android colour ints.
 */
package com.evtatec.iink.graphics;

/** What a Style is applied to: the drawing state of a canvas. */
public interface ICanvas {
  void setStrokeColor(Color color);

  void setStrokeWidth(float width);

  void setStrokeLineCap(LineCap lineCap);

  void setStrokeLineJoin(LineJoin lineJoin);

  void setStrokeMiterLimit(float limit);

  void setStrokeDashArray(float[] array);

  void setStrokeDashOffset(float offset);

  void setFillColor(Color color);

  void setFillRule(FillRule rule);

  void setFontProperties(String family, float lineHeight, float size, String style, String variant, int weight);

  void setDropShadow(float xOffset, float yOffset, float radius, Color color);
}
