package com.evtatec.iink.graphics;

import com.evtatec.util.Numbers;

import java.util.Objects;

/**
 * A transform represents a 3x2 transform matrix. The transform operation is represented by:
 * <pre>
 * | newX |   | xx yx tx |   | x |
 * | newY | = | xy yy ty | * | y |
 * |   1  |   | 0  0  1  |   | 1 |
 * </pre>
 * <p>
 * where x, y are input coordinates and newX, newY are output coordinates.
 * </p>
 */
public class Transform
{
  /**
   * General purpose X multiplier expressed as a ratio. X and Y multipliers can be combined to implement rotation,
   * scaling, flip or mirror...
   */
  public double xx;

  /**
   * Multiplier of the input y in the new x, used to implement rotation/shear or mirror.
   */
  public double yx;

  /**
   * X Translation.
   */
  public double tx;

  /**
   * Multiplier of the input x in the new y, used to implement rotation/shear or mirror.
   */
  public double xy;

  /**
   * General purpose Y multiplier expressed as a ratio. X and Y multipliers can be combined to implement rotation,
   * scaling, flip or mirror...
   */
  public double yy;

  /**
   * Y Translation.
   */
  public double ty;

  /**
   * This post-multiplies by a pure translation: the offset (tx, ty) is mapped through the current
   * linear part and added to the existing translation. In effect it is applied to points before
   * the current transform.
   */
  private void multiply_T(final double tx, final double ty)
  {
    final double xt = this.xx * tx + this.yx * ty + this.tx;

    final double yt = this.xy * tx + this.yy * ty + this.ty;

    this.tx = xt;
    this.ty = yt;
  }

  /**
   * This post-multiplies by a 2x2 linear part and leaves the translation unchanged. The parameters
   * are in row-major order (xx, xy / yx, yy), which differs from the field naming; rotate depends
   * on this order.
   */
  private void multiply_XY(final double xx, final double xy, final double yx, final double yy)
  {
    final double nxx = this.xx * xx + this.yx * yx;
    final double nyx = this.xx * xy + this.yx * yy;
    final double nxy = this.xy * xx + this.yy * yx;
    final double nyy = this.xy * xy + this.yy * yy;

    this.xx = nxx;
    this.yx = nyx;
    this.xy = nxy;
    this.yy = nyy;
  }

  /**
   * Creates a transform initialized with the identity transform.
   */
  public Transform()
  {
    // The identity has xx = yy = 1 with no shear and no translation.
    this(1.f, 0.f, 0.f, 0.f, 1.f, 0.f);
  }

  /**
   * Creates a transform with the specified matrix elements.
   *
   * @param xx the X multiplier expressed as a ratio.
   * @param yx the Y multiplier expressed as a ratio.
   * @param tx the X translation.
   * @param xy the X multiplier expressed as a ratio.
   * @param yy the Y multiplier expressed as a ratio.
   * @param ty the Y translation.
   */
  public Transform(final double xx, final double yx, final double tx
    , final double xy, final double yy, final double ty)
  {
    this.xx = xx;
    this.yx = yx;
    this.tx = tx;
    this.xy = xy;
    this.yy = yy;
    this.ty = ty;
  }

  /**
   * Creates a duplicated transform.
   *
   * @param src the transform to copy.
   */
  public Transform(final Transform src)
  {
    this(src.xx, src.yx, src.tx, src.xy, src.yy, src.ty);
  }

  /**
   * transform point by this transform and return the resulting point.
   *
   * @param x the specified point x ordinate
   * @param y the specified point y ordinate
   * @return the transformed point
   */
  public final Point apply(final float x, final float y)
  {
    final float nx = (float) (this.xx * x + this.yx * y + this.tx);
    final float ny = (float) (this.xy * x + this.yy * y + this.ty);

    return new Point(nx, ny);
  }

  /**
   * Transforms in place the specified point.
   *
   * @param point the point to transform.
   */
  public final void apply(final Point point)
  {
    final float x = (float) (this.xx * point.x + this.yx * point.y + this.tx);
    final float y = (float) (this.xy * point.x + this.yy * point.y + this.ty);

    point.x = x;
    point.y = y;
  }

  /**
   * Transforms in place an array of point.
   *
   * @param points the array of points to transform.
   */
  public final void apply(final Point[] points)
  {
    this.apply(points, 0, points.length);
  }

  /**
   * Transforms in place an array of point.
   *
   * @param points the array of points to transform.
   * @param off    the offset in the specified array.
   * @param len    the length of the array of points.
   */
  public final void apply(final Point[] points, final int off, final int len)
  {
    for (int i = 0; i < len; ++i)
    {
      this.apply(points[off + i]);
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof Transform))
    {
      return false;
    }
    final Transform other = ((Transform) o);
    return (this.xx == other.xx && this.yx == other.yx && this.tx == other.tx
      && this.xy == other.xy && this.yy == other.yy && this.ty == other.ty);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(this.xx, this.yx, this.tx, this.xy, this.yy, this.ty);
  }

  /**
   * Inverts this transform in place.
   *
   * @throws IllegalStateException if the transformation matrix is singular (determinant is almost 0)
   */
  public final void invert()
  {
    // The old values are read into locals first because every new coefficient depends on several
    // of the old ones.
    final double xx = this.xx;
    final double yx = this.yx;
    final double tx = this.tx;
    final double xy = this.xy;
    final double yy = this.yy;
    final double ty = this.ty;

    final double det = xx * yy - yx * xy;
    // Near-singular matrices are rejected before dividing. The check is absolute, so a uniform
    // scale of 1e-5 (det = 1e-10) also counts as non-invertible.
    if (Math.abs(det) < 1.e-10)
    {
      throw new IllegalStateException("non invertible matrix");
    }

    this.xx = yy / det;
    this.yx = -yx / det;
    // The new translation is -A^-1 * t. For example, a translation by (3, 4) with identity scale
    // inverts to (-3, -4).
    this.tx = (yx * ty - yy * tx) / det;
    this.xy = -xy / det;
    this.yy = xx / det;
    this.ty = -(xx * ty - tx * xy) / det;
  }

  /**
   * Tests the equivalence of this transform with a specified transform.
   *
   * @param other the transform to be compared.
   * @return true if the transform and other are equivalent within specified error
   */
  public final boolean isNear(final Transform other)
  {
    return Numbers.isNear(this.xx, other.xx) &&
      Numbers.isNear(this.yx, other.yx) &&
      Numbers.isNear(this.tx, other.tx) &&
      Numbers.isNear(this.xy, other.xy) &&
      Numbers.isNear(this.yy, other.yy) &&
      Numbers.isNear(this.ty, other.ty);
  }

  /**
   * Multiply a transform to this transform (this_t = this_t x tr).
   */
  public final void multiply(final double xx, final double yx, final double tx
    , final double xy, final double yy, final double ty)
  {
    // matrix multiplication results
    final double nxx = this.xx * xx + this.yx * xy;
    final double nyx = this.xx * yx + this.yx * yy;
    // The new translation is the other transform's translation mapped by this transform's linear
    // part, plus this translation. So the other transform acts first on points.
    final double nxt = this.xx * tx + this.yx * ty + this.tx;
    final double nxy = this.xy * xx + this.yy * xy;
    final double nyy = this.xy * yx + this.yy * yy;
    final double nyt = this.xy * tx + this.yy * ty + this.ty;

    // copy the result into this transform
    this.xx = nxx;
    this.yx = nyx;
    this.tx = nxt;
    this.xy = nxy;
    this.yy = nyy;
    this.ty = nyt;
  }

  /**
   * Multiply a transform to this transform (this_t = this_t x tr).
   */
  public final void multiply(final Transform other)
  {
    this.multiply(other.xx, other.yx, other.tx
      , other.xy, other.yy, other.ty);
  }

  /**
   * Appends a rotation to this transform.
   *
   * @param theta the angle of rotation expressed in radians counterclockwise.
   */
  public final void rotate(final double theta)
  {
    this.rotate(Math.cos(theta), Math.sin(theta));
  }

  /**
   * Appends a rotation to this transform.
   * <p>
   * The difference with {@link Transform#rotate(double)} is that cosRad and sinRad values are directly put as
   * matrix coefficient (without performing the unneeded sin/cos calculation when you already have them).
   */
  public final void rotate(final double cosRad, final double sinRad)
  {
    // multiply_XY takes its arguments row by row, so this is the matrix [cos -sin; sin cos]. A
    // positive angle turns +x toward +y.
    this.multiply_XY(cosRad, -sinRad, sinRad, cosRad);
  }

  /**
   * Appends a rotation to this transform.
   * <p>
   * The difference with {@link Transform#rotate(double)} is that a center of rotation is specified to perform the
   * rotation around the specified pivot point.
   *
   * @param theta the angle of rotation expressed in radians counterclockwise.
   * @param xr    the x coordinate of the rotation pivot point
   * @param yr    the y coordinate of the rotation pivot point
   */
  public final void rotate(final double theta, final double xr, final double yr)
  {
    this.rotate(Math.cos(theta), Math.sin(theta), xr, yr);
  }

  /**
   * Performs the same as {@link #rotate(double, double, double)}, with the cosine and sine of the angle given
   * directly.
   */
  public final void rotate(final double cosRad, final double sinRad, final double xr, final double yr)
  {
    // This is translate(xr, yr) * rotate * translate(-xr, -yr) folded into one matrix, so the
    // pivot (xr, yr) maps to itself.
    this.multiply(cosRad, -sinRad, -cosRad * xr + sinRad * yr + xr
      , sinRad, cosRad, -sinRad * xr - cosRad * yr + yr);
  }

  /**
   * Appends a scaling to this transform.
   *
   * @param factor the scaling factor to be applied on both axis.
   */
  public final void scale(final double factor)
  {
    this.multiply_XY(factor, 0, 0, factor);
  }

  /**
   * Appends a scaling to this transform.
   * <p>
   * see {@link Transform#scale(double)}.
   */
  public final void scale(final double xfactor, final double yfactor)
  {
    this.multiply_XY(xfactor, 0, 0, yfactor);
  }

  /**
   * Returns the string representation of this transform.
   * <p>
   * The inner string format follows this pattern:
   * Transform(xx,xy,yx,yy,tx,ty).
   */
  @Override
  public final String toString()
  {
    // @formatter:off
    return String.format("Transform(%g, %g, %g, %g, %g, %g)"
      , this.xx
      , this.xy
      , this.yx
      , this.yy
      , this.tx
      , this.ty);
    // @formatter:on
  }

  /**
   * Appends a translation to this transform.
   *
   * @param tx the distance to be translated on X axis.
   * @param ty the distance to be translated on Y axis.
   */
  public final void translate(final double tx, final double ty)
  {
    this.multiply_T(tx, ty);
  }
}
