package app.payload

import app.conversation.LoadResult

/** Playback payload: the audio file's download state (loading, the file, or an error). */
class SpeechPayload<T>(val a: LoadResult<T>)
