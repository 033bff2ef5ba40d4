/*
 * The tolerance is relative for large values and absolute near zero: isNear(1000, 1000.0005) and
 * isNear(0, 1e-7) are both true. A NaN is never near anything.
 */
package com.evtatec.util;

/** Float comparisons with a tolerance. */
public final class Numbers {
  private Numbers() {
  }

  /** True when a and b differ by no more than a millionth of the larger of 1 and their size. */
  public static boolean isNear(double a, double b) {
    return Math.abs(a - b) <= 1e-6 * Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
  }
}
