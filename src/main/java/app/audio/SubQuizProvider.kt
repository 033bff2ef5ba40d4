package app.audio

/** Marks the item provider of a multi-part quiz whose sub-questions open an explanation popup. */
interface SubQuizProvider
