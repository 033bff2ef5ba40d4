@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")
package ui.click

import androidx.media3.ui.PlayerControlView

// The outer instance of a library's inner class: javac's this$0 field, which Kotlin code cannot
// name (the PlayerControlView of a settings row or track list, media3's listeners' owners).
@Suppress("UNCHECKED_CAST")
internal fun <T> outerOf(inner: Any): T {
    val field = inner.javaClass.getDeclaredField("this\$0")
    field.isAccessible = true
    return field.get(inner) as T
}

internal val PlayerControlView.SettingViewHolder.`this$0`: PlayerControlView get() = outerOf(this)

internal val PlayerControlView.TrackSelectionAdapter.`this$0$`: PlayerControlView get() = outerOf(this)
