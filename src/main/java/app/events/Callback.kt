package app.events

import androidx.media3.common.util.ListenerSet

/** The listener event of media3's ListenerSet, as the merged callbacks implement it. */
typealias Callback = ListenerSet.Event<Any>
