package com.evtatec.iink;

import java.util.Objects;

/**
 * Holds the low, high and maximum indentation levels.
 *
 */
@SuppressWarnings("unused")
public final class IndentationLevels {

  /**
   * The low indentation level.
   */
  public final long low;

  /**
   * The high indentation level.
   */
  public final long high;

  /**
   * The maximum indentation level.
   */
  public final long max;

  /**
   * The values are stored as given; no ordering between low, high and max is checked.
   */
  public IndentationLevels(long low, long high, long max) {
    this.low = low;
    this.high = high;
    this.max = max;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof IndentationLevels)) {
      return false;
    }
    IndentationLevels other = (IndentationLevels)obj;
    return  low == other.low && high == other.high && max == other.max;
  }

  @Override
  public int hashCode() {
    // The hash uses the same three fields as equals, so equal instances hash alike.
    return Objects.hash(low, high, max);
  }

  @Override
  public String toString() {
    return "IndentationLevels(" + low + ", " + high + ", " + max + ")";
  }
}
