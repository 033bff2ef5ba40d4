package app.payload

/** Payload: a chat reply is [loading] or has arrived. */
class LoadingPayload(val loading: Boolean)
