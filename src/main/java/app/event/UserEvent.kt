package app.event

import com.evtano.learn.model.User

/** EventBus event: the signed-in user changed; subscribers show [user]. */
class UserEvent(val user: User?)
