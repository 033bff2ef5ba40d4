package app.payload

/** Payload: play the card's audio again. */
class RepeatPayload
