package app.payload

/** Payload: the answer of the current quiz or card is revealed. */
class ShowAnswerPayload
