/*
 * Callbacks an editor makes to its listeners. EditorViewModel refreshes its undo/redo state on
 * partChanged and contentChanged, and turns onError into its error state.
 */
package com.evtatec.iink;

/** Told of an editor's part, content, selection and errors. */
public interface IEditorListener {
  void partChanging(Editor editor, ContentPart oldPart, ContentPart newPart);

  void partChanged(Editor editor);

  void contentChanged(Editor editor, String[] blockIds);

  void selectionChanged(Editor editor);

  void activeBlockChanged(Editor editor, String blockId);

  void onError(Editor editor, String blockId, EditorError error, String message);
}
