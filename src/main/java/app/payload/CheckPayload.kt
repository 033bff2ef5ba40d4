package app.payload

/** Payload: the current quiz was checked, so pages show their checked state. */
class CheckPayload
