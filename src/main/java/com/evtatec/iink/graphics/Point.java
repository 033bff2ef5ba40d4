/*
 * Two public, mutable floats, set by the constructor and free to change.
 */
package com.evtatec.iink.graphics;

/** A point in view coordinates. */
public class Point {
  public float x;
  public float y;

  public Point(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
