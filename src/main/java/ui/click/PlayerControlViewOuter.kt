@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")
package ui.click

import androidx.media3.ui.PlayerControlView

// The PlayerControlView a settings row or track list belongs to: javac's this$0 field of those
// inner classes, which Kotlin code cannot name.
private fun outerOf(inner: Any): PlayerControlView {
    val field = inner.javaClass.getDeclaredField("this\$0")
    field.isAccessible = true
    return field.get(inner) as PlayerControlView
}

internal val PlayerControlView.SettingViewHolder.`this$0`: PlayerControlView get() = outerOf(this)

internal val PlayerControlView.TrackSelectionAdapter.`this$0$`: PlayerControlView get() = outerOf(this)
