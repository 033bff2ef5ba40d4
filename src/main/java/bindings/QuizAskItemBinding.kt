package bindings

/** The ask view of an ask card, which its provider binds (QuizAnswerListener kind 2). */
interface QuizAskItemBinding
