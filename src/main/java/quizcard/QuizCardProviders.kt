/*
 * Declares the narrow contracts that quiz cards fulfil. Choice cards turn a selection into an
 * answer and submit it, ask cards bind their view and expose a listener, and draw cards expose
 * their editor model and adapter. EditorSaveCallback adapts the editor's boolean callback to a
 * draw provider.
 */
package quizcard

import app.audio.EditorBindings
import bindings.QuizAskItemBinding
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer
import com.evtatec.iink.module.ui.EditorViewModel
import androidx.lifecycle.LifecycleOwner

// The quiz card providers as QuizAnswerListener's branches use them (the choice click, the ask
// view, the draw editor): only what those branches call.

/** A choice card: the answer built from the options selected, and its submission. */
interface ChoiceQuizProvider {
    fun buildAnswer(selection: Any?): UserAnswer

    fun submitAnswer(answer: UserAnswer)
}

/** An ask card: binds the ask view of a quiz, and tells its listener that it was asked. */
interface AskQuizProvider {
    val askListener: AskListener?

    fun bindAskView(binding: QuizAskItemBinding, quiz: Quiz)

    fun interface AskListener {
        fun onAsk()
    }
}

/** A draw card: its editor model, its adapter, and what it does when the drawing changes. */
interface DrawQuizProvider : EditorBindings {
    val editorViewModel: EditorViewModel?

    fun providerAdapter(): Any?

    fun onDrawingChanged(hasContent: Boolean)
}

/** The adapter of draw cards: the owner whose lifecycle the editor observes. */
interface DrawQuizAdapter {
    val drawMode: LifecycleOwner?
}

/** The editor's history changes of a draw card, handed to its provider. */
class EditorSaveCallback(private val provider: DrawQuizProvider) : (Boolean) -> Unit {
    /**
     * Forwards the flag unchanged; whether the drawing has content is decided by the editor.
     */
    override fun invoke(hasContent: Boolean) = provider.onDrawingChanged(hasContent)
}
