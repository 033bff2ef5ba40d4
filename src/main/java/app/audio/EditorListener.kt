package app.audio

/**
 * What a quiz item tells an exam page (ExamFragment) that shows it: answers stay on the answer
 * sheet instead of being checked.
 */
interface EditorListener {
    /** An answer was picked; a single-choice question may go on to the next one. */
    fun autoAdvanceOnAnswer(single: Boolean)

    /** The current answer is kept on the answer sheet. */
    fun saveAnswerSheet()

    /** The question on screen was refreshed; [readAnswer] takes what was entered into its answer. */
    fun onPageRefreshed(readAnswer: () -> Unit) {}
}
