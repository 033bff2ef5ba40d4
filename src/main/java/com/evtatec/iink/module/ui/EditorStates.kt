package com.evtatec.iink.module.ui

import com.evtatec.iink.module.domain.ToolType

/** A tool chosen on a toolbar. */
class ToolState(val type: ToolType)

/** An ink colour (ARGB) and whether it is the chosen one. */
class ColorState(val color: Int, val selected: Boolean)

/** Pen widths, in millimetres. */
enum class Thickness(val width: Float) { THIN(0.5f), MEDIUM(1f), LARGE(2f) }

/** A pen width and whether it is the chosen one. */
class ThicknessState(val thickness: Thickness, val selected: Boolean)

/** The part an editor writes into: its id, and whether it is open and ready to write. */
class PartState(val partId: String?, val isReady: Boolean)

/** Whether the editor's last change can be undone or an undone one redone. */
class PartHistoryState(val canUndo: Boolean, val canRedo: Boolean)

/** A failure of the editor, told to the screen. */
class Error(val message: String?)
