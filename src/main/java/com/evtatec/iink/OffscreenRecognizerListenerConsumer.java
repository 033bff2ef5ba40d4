/*
 * Holds a target, an argument and a kind code, and on accept passes them with the given listener
 * to a static dispatch method chosen by kind.
 */
package com.evtatec.iink;

import java.io.Serializable;

public final class OffscreenRecognizerListenerConsumer implements ListenerList.Consumer {

  public final int kind;

  /**
   * Must be a String array when kind is 0 and a String for any other kind, or the cast in accept
   * fails.
   */
  public final Serializable argument;

  public final AutoCloseable target;

  public OffscreenRecognizerListenerConsumer(final AutoCloseable target, final java.io.Serializable argument, final int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void accept(final Object listener) {
    switch (kind) {
      case 0:
        OffscreenEditor.notifyContentChanged((com.evtatec.iink.OffscreenEditor) target, (java.lang.String[]) argument, (com.evtatec.iink.IOffscreenEditorListener) listener);
        break;
      // Every kind except 0 goes to the Recognizer dispatch, so target must then be a Recognizer.
      default:
        Recognizer.dispatchResultChanged((com.evtatec.iink.Recognizer) target, (java.lang.String) argument, (com.evtatec.iink.IRecognizerListener) listener);
        break;
    }
  }
}
