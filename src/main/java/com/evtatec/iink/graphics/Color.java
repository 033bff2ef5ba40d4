package com.evtatec.iink.graphics;

/**
 * RGBA immutable color.
 */
public class Color
{
  /**
   * No color (alpha channel is 0).
   */
  public static final Color NONE = new Color(0x00000000);

  /**
   * Opaque black.
   */
  public static final Color BLACK = new Color(0xFF);

  /**
   * Opaque white.
   */
  public static final Color WHITE = new Color(0xFFFFFFFF);

  /**
   * Packed as 0xRRGGBBAA with red in the top byte; for example 0xFF0000FF is opaque red. Instances
   * never change after construction, so the shared constants above can be handed out freely.
   */
  public final int rgba;

  /**
   * Creates a color instance.
   *
   * @param rgba the red, green, blue and alpha channels as a 32-bit packed integer (0xRRGGBBAA).
   *             Red value is contained in the most significant 8 bits, alpha value is contained in the least
   *             significant 8 bits.
   */
  public Color(final int rgba)
  {
    this.rgba = rgba;
  }

  /**
   * Creates a color instance.
   *
   * @param red   red channel [0-255]
   * @param green green channel [0-255]
   * @param blue  blue channel [0-255]
   * @param alpha alpha channel [0-1]
   */
  public Color(final int red, final int green, final int blue, final float alpha)
  {
    // The float alpha is scaled to 0-255 and rounded, so 0.5f becomes 128 (127.5 rounded up).
    // Values outside [0, 1] are not clamped here; the int constructor keeps only the low 8 bits of
    // the result.
    this(red, green, blue, Math.round(alpha * 255.f));
  }

  /**
   * Creates a color instance.
   *
   * @param red   red channel [0-255]
   * @param green green channel [0-255]
   * @param blue  blue channel [0-255]
   * @param alpha alpha channel [0-255]
   */
  public Color(final int red, final int green, final int blue, final int alpha)
  {
    // @formatter:off
    this.rgba
      = (red & 0xFF)   << 24
      | (green & 0xFF) << 16
      | (blue & 0xFF)  << 8
      | (alpha & 0xFF);
    // @formatter:on
  }

  /**
   * Creates a duplicate of the input color.
   *
   * @param color the color to duplicate.
   */
  public Color(final Color color)
  {
    this.rgba = color.rgba;
  }

  /**
   * Gets alpha in range [0, 255].
   *
   * @return alpha channel value.
   */
  public final int a()
  {
    // Alpha sits in the low byte, so no shift is needed.
    return this.rgba & 0xFF;
  }

  /**
   * Gets alpha in range [0.f, 1.f].
   *
   * @return alpha channel value.
   */
  public final float a_f()
  {
    return this.a() / 255.f;
  }

  /**
   * Gets blue in range [0, 255].
   *
   * @return blue channel value.
   */
  public final int b()
  {
    return (this.rgba >> 8) & 0xFF;
  }

  /**
   * Gets blue in range [0.f, 1.f].
   *
   * @return blue channel value.
   */
  public final float b_f()
  {
    return this.b() / 255.f;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof Color))
    {
      return false;
    }
    final Color other = ((Color) o);
    // Two colors are equal exactly when their packed values are equal, which matches hashCode
    // returning the packed value.
    return this.rgba == other.rgba;
  }

  /**
   * Gets green in range [0, 255].
   *
   * @return green channel value.
   */
  public final int g()
  {
    // Masking after the shift drops the bits above the channel, so the result always stays within
    // 0-255.
    return (this.rgba >> 16) & 0xFF;
  }

  /**
   * Gets green in range [0.f, 1.f].
   *
   * @return green channel value.
   */
  public final float g_f()
  {
    return this.g() / 255.f;
  }

  @Override
  public final int hashCode()
  {
    return this.rgba;
  }

  /**
   * Gets red in range [0, 255].
   *
   * @return red channel value.
   */
  public final int r()
  {
    // The arithmetic shift sign-extends when red is 0x80 or more, and the mask removes those extra
    // bits; 0xFF000000 gives 255, not -1.
    return (this.rgba >> 24) & 0xFF;
  }

  /**
   * Gets red in range [0.f, 1.f].
   *
   * @return red channel value.
   */
  public final float r_f()
  {
    return this.r() / 255.f;
  }

  @Override
  public final String toString()
  {
    return this.getClass().getSimpleName() + "(" + this.r() + ", " + this.g() + ", " + this.b() + ", " + this.a() + ")";
  }
}
