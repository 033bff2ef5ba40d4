package callback

import com.evtatec.iink.module.ui.ToolState

/** What a tap on a tool in the handwriting tool list does: select that tool. */
typealias ClickCallback = (ToolState) -> Unit
