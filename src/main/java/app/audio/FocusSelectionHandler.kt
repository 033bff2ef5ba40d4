/*
 * On focus, hands the owner's handleInput this blank's count and its placeholder length; on focus
 * loss, reports hint type 1 to the owner's listener, if one is set.
 */
package app.audio

import app.databinding.InnerInputBindingBase

internal class FocusSelectionHandler(
    private val owner: FillBlankView,
    private val count: Int,
    private val binding: InnerInputBindingBase
) : Function1<Boolean, Unit> {

    override operator fun invoke(
        focused: Boolean
    ) {
        if (focused) {
            // Counts code points, not chars, so an emoji made of a surrogate pair counts as 1, not
            // 2.
            val count = this.binding.placeholder.text.codePoints().count().toInt()
            this.owner.handleInput(this.count, count)
        } else {
            val listener = this.owner.listener
            if (listener != null) {
                listener.onHintTypeChanged(1)
            }
        }
    }
}
