package app.audio

import android.graphics.Bitmap

/**
 * What a quiz item (the providers of QuizAdapter and SubQuizAdapter) tells the page that shows
 * it. The quiz pages implement it: QuizPageFragment directly, the others through BaseQuizFragment.
 */
interface QuizCallbacks {
    /** The position of the quiz on screen. */
    fun getCurrentIndex(): Int

    /** The user gave the current quiz's answer (the provider has put it in quiz.userAnswer). */
    fun onSubmit()

    /** The user asked to go on after the answer was shown. */
    fun onCheckRequested()

    /** Whether the current answer can be submitted. */
    fun setNavEnabled(enabled: Boolean)

    /** A sentence of the question was tapped, to be explained. */
    fun onSentenceChosen(sentence: String)

    /** A part of a passage was selected, to be explained in its context. */
    fun onSentenceSelected(content: String, wholeText: String, question: String)

    /** Feedback on the current question, with a screenshot when one was taken. */
    fun sendFeedback(reason: String, screenShot: Bitmap?, sendToAll: Boolean)

    /** Every sub-question of a multi-part quiz has an answer (or no longer has). */
    fun onAllAnswered(complete: Boolean) = setNavEnabled(complete)
}
