package com.evtatec.iink.graphics;

import java.util.Objects;

/**
 * Ink point with time and force information.
 */
public class InkPoint
{
  /**
   * The point abscissa (X axis).
   */
  public float x;

  /**
   * The point ordinate (Y axis).
   */
  public float y;

  /**
   * The relative press time.
   */
  public long t;

  /**
   * The pen press force.
   */
  public float f;

  /**
   * Creates a point.
   */
  public InkPoint()
  {
    this.x = 0;
    this.y = 0;
    // A time of -1 marks a point created with no time information; the other fields default to 0.
    this.t = -1;
    this.f = 0;
  }

  /**
   * Creates a point.
   *
   * @param x The point abscissa (X axis)
   * @param y The point ordinate (Y axis)
   * @param t The point relative press time
   * @param f The pen press force
   */
  public InkPoint(final float x, final float y, final long t, final float f)
  {
    this.x = x;
    this.y = y;
    this.t = t;
    this.f = f;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof InkPoint))
    {
      return false;
    }
    final InkPoint inkPoint = ((InkPoint) o);
    // Comparing with == means NaN coordinates never compare equal, and 0.0f equals -0.0f.
    // Objects.hash boxes the values, so it treats those two cases the other way around.
    return (this.x == inkPoint.x && this.y == inkPoint.y && this.t == inkPoint.t && this.f == inkPoint.f);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(this.x, this.y, this.t, this.f);
  }

  @Override
  public String toString()
  {
    return this.getClass().getSimpleName() + "(" + this.x + ", " + this.y + ", " + this.t + ", " + this.f + ")";
  }
}
