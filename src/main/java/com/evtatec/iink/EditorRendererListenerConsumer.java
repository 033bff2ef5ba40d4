/*
 * Turns a stored target and a kind code into a listener callback, so that one event can be
 * delivered to each listener object passed to accept.
 */
package com.evtatec.iink;

public final class EditorRendererListenerConsumer implements ListenerList.Consumer {

  public final int kind;
  public final AutoCloseable target;

  public EditorRendererListenerConsumer(final AutoCloseable target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(final Object listener) {
    switch (kind) {
      case 0:
        ((com.evtatec.iink.IEditorListener) listener).partChanged((com.evtatec.iink.Editor) target);
        break;
      // Any kind other than 0 ends up here, so target must be a Renderer and listener an
      // IRendererListener, or the casts throw ClassCastException.
      default:
        Renderer.dispatchViewTransformChanged((com.evtatec.iink.Renderer) target, (com.evtatec.iink.IRendererListener) listener);
        break;
    }
  }
}
