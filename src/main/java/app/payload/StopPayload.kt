package app.payload

/** Playback payload: playback stopped; a card shows [title] in its place. */
class StopPayload(val title: String? = null)
