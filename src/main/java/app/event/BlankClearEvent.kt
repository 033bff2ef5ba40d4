package app.event

/** Payload asking a bound page or card to clear the user's answer and rebuild its input views. */
class BlankClearEvent
