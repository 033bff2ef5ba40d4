/*
 * EditorView implements this and redraws itself and all its children, whatever layers are asked
 * for.
 */
package com.evtatec.iink;

import java.util.EnumSet;

/** Where a renderer draws; the layers are named by bit (1 << ordinal) in native masks. */
public interface IRenderTarget {
  enum LayerType { MODEL, CAPTURE }

  /** Asks for the given layers to be drawn again. */
  void invalidate(Renderer renderer, EnumSet<LayerType> layers);
}
