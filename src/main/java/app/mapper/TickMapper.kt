/*
 * The tick value is ignored: every tick of kind 14 maps to the same root view of the binding it
 * was built with, and any other kind throws.
 */
package app.mapper

import app.databinding.QuizEditorBinding
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a timer tick for a screen, built as TickMapper(kind, owner); kind 14: the draft pad's root
 * view, laid out again once its background image is in.
 */
class TickMapper(private val kind: Int, private val owner: Any) : Function<Long, Any> {
    override fun apply(tick: Long): Any = when (kind) {
        14 -> (owner as QuizEditorBinding).root
        else -> throw IllegalArgumentException("TickMapper: no mapper of kind $kind")
    }
}
