/*
 * The offscreen counterpart of IEditorListener, with no selection or active-block callbacks.
 */
package com.evtatec.iink;

/** Told of an offscreen editor's part, content and errors. */
public interface IOffscreenEditorListener {
  void partChanged(OffscreenEditor editor);

  void contentChanged(OffscreenEditor editor, String[] blockIds);

  void onError(OffscreenEditor editor, String blockId, EditorError error, String message);
}
