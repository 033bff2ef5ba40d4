/*
 * Gesture callbacks of an offscreen editor, given strings and item arrays rather than positions or
 * native handles. Join and insert name a target and its sources, the others a single selection,
 * and each returns an OffscreenGestureAction.
 */
package com.evtatec.iink;

/** Decides what an offscreen editor does with each recognised gesture. */
public interface IOffscreenGestureHandler {
  OffscreenGestureAction onUnderline(OffscreenEditor editor, String selection, String[] resultItems);

  OffscreenGestureAction onSurround(OffscreenEditor editor, String selection, String[] resultItems);

  OffscreenGestureAction onJoin(OffscreenEditor editor, String target, String[] sources, String[] resultItems);

  OffscreenGestureAction onInsert(OffscreenEditor editor, String target, String[] sources, String[] resultItems);

  OffscreenGestureAction onStrikethrough(OffscreenEditor editor, String selection, String[] resultItems);

  OffscreenGestureAction onScratch(OffscreenEditor editor, String selection, String[] resultItems);
}
