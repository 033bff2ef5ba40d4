/*
 * Lets the native side learn, through unsupportedOperations, which kinds of segment a path cannot
 * take.
 */
package com.evtatec.iink.graphics;

import java.util.AbstractCollection;

/** A path the native side draws into; it says which operations it can't take. */
public interface IPath {
  enum OperationType { CURVE_OPS, QUAD_OPS, ARC_OPS }

  AbstractCollection<OperationType> unsupportedOperations();
}
