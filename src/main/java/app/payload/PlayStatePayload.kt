package app.payload

/** Playback payload: playback finished (the play button is shown and the bar goes back to 0). */
class PlayStatePayload
