package app.event

/** Payload asking a card to fall back to its plain layout for a card type it can't show. */
class TemplateEvent
