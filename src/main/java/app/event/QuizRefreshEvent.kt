package app.event

/** EventBus event: answers were saved, so screens showing tasks or stats reload them. */
class QuizRefreshEvent
