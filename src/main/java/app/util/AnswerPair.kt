package app.util

/** A choice list's result payload: (the correct answers, the user's answers), as ChoiceOptionAdapter reads it. */
typealias AnswerPair = Pair<String?, String?>
