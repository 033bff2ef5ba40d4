package app.util

/** A choice list's result payload: (the user's answers, the correct answers), as ChoiceOptionAdapter reads it. */
typealias AnswerPair = Pair<String?, String?>
