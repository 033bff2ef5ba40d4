/*
 * A single callback, given the renderer whose transform changed.
 */
package com.evtatec.iink;

/** Told when a renderer's view transform changed. */
public interface IRendererListener {
  void viewTransformChanged(Renderer renderer);
}
