/*
 * Point gestures (tap, double tap, long press) get the view position and the block ids under it.
 * Stroke gestures get a selection string and handles to content selections. Every method returns
 * the GestureAction whose ordinal the native side uses.
 */
package com.evtatec.iink;

/** Decides what an editor does with each recognised gesture. */
public interface IGestureHandler {
  GestureAction onTap(Editor editor, PointerTool tool, String blockId, float x, float y);

  GestureAction onDoubleTap(Editor editor, PointerTool tool, String[] blockIds, float x, float y);

  GestureAction onLongPress(Editor editor, PointerTool tool, String blockId, float x, float y);

  GestureAction onUnderline(Editor editor, PointerTool tool, String gestureSelection, NativeObjectHandle<ContentSelection> path);

  GestureAction onSurround(Editor editor, PointerTool tool, String gestureSelection, NativeObjectHandle<ContentSelection> path);

  /**
   * Join and insert are the only gestures that carry two selection handles.
   */
  GestureAction onJoin(Editor editor, PointerTool tool, String gestureSelection, NativeObjectHandle<ContentSelection> joinPath, NativeObjectHandle<ContentSelection> path);

  GestureAction onInsert(Editor editor, PointerTool tool, String gestureSelection, NativeObjectHandle<ContentSelection> insertPath, NativeObjectHandle<ContentSelection> path);

  GestureAction onStrikethrough(Editor editor, PointerTool tool, String gestureSelection, NativeObjectHandle<ContentSelection> path);

  GestureAction onScratch(Editor editor, PointerTool tool, String gestureSelection, NativeObjectHandle<ContentSelection> path);
}
