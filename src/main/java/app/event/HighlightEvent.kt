package app.event

/**
 * Payload asking rows to recolour: a sub-question row is marked when its number is [questionNum]
 * (-1 clears every row); an option row is recoloured from the current selection.
 */
class HighlightEvent(val questionNum: Int)
