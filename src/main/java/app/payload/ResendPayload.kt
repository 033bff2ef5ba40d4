package app.payload

/** Payload: a failed chat message is being sent again. */
class ResendPayload
