package app.event

/** Payload asking a bound page or card to redraw what it shows from its item (saved answer, audio). */
class BlankRefreshEvent
