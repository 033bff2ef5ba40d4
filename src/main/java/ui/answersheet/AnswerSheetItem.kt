/*
 * A titled answer-sheet card whose item type is fixed at 2; its status starts at STATUS_INIT and
 * may be reassigned.
 */
package ui.answersheet

import com.chad.library.adapter.base.entity.MultiItemEntity

class AnswerSheetItem(val title: String) : MultiItemEntity {

    override val itemType = 2

    val type get() = itemType

    var status = STATUS_INIT

    companion object {
        const val STATUS_STRESSED = 3
        const val STATUS_WRITTEN = 4
        const val STATUS_SHOW_PARSE = 5
        const val STATUS_INIT = 6
        const val STATUS_UNKNOWN = 7
    }
}
