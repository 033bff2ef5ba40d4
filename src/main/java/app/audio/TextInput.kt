/*
 * Gives answer changes two entry points; onChanged only forwards to onSubAnswerChanged, so an
 * implementer supplies just that one.
 */
package app.audio

import com.evtano.learn.model.SubQuiz

/**
 * Told when the answer of a sub-question changes (SubChoiceProvider to SubQuizFragment).
 */
interface TextInput {
    fun onSubAnswerChanged(subQuiz: SubQuiz)

    fun onChanged(subQuiz: SubQuiz) = onSubAnswerChanged(subQuiz)
}
