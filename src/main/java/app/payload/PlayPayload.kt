package app.payload

/** Playback payload: playback paused (the play button is shown). */
class PlayPayload
