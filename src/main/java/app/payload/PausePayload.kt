package app.payload

/** Playback payload: playing (the pause button is shown). */
class PausePayload
