/*
 * Four public, mutable floats, set together by the constructor and free to change one at a time.
 */
package com.evtatec.iink.graphics;

/** A box in view coordinates. */
public class Rectangle {
  public float x;
  public float y;
  public float width;
  public float height;

  public Rectangle(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
