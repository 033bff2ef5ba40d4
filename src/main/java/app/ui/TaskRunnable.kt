/*
 * Runs one of three small jobs picked by taskType, with eventMessage as its integer argument and
 * context cast to the type the job expects. Code 0 reports a typeface request failure. Code 1
 * reacts to an audio focus change on media3's AudioFocusManager, which it reaches through the
 * listener's outer instance. Any other code refreshes one ViewPager2 item with a BlankRefreshEvent
 * payload. The constructor takes the integer value before the task code.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui

import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK

import androidx.viewpager2.widget.ViewPager2

import androidx.core.provider.FontsContractCompat

import app.event.BlankRefreshEvent
import androidx.media3.exoplayer.AudioFocusManager

/**
 *  Runs one of several small tasks, chosen by [taskType], with [eventMessage] as its value.
 */
class TaskRunnable(val eventMessage: Int, val taskType: Int, val context: Any?) :
    Runnable {

    override fun run() {
        when(taskType){
            0 ->{
                val callback = context as FontsContractCompat.FontRequestCallback
                callback.onTypefaceRequestFailed(eventMessage)
            }
            1 -> {
                val manager = (context as AudioFocusManager.AudioFocusListener).outer
                when (eventMessage) {
                    AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val focusGain: Int
                        // A duckable loss leaves playback running with focus state 3, unless the
                        // attributes have content type 1. A plain transient loss, or a duck with
                        // content type 1, sends command 0 and sets state 2.
                        if (eventMessage != AUDIOFOCUS_LOSS_TRANSIENT) {
                            val attributes = manager.audioAttributes
                            if (attributes == null || attributes.contentType != 1) {
                                focusGain = 3
                            } else {
                                manager.executePlayerCommand(0)
                                focusGain = 2
                            }
                        } else {
                            manager.executePlayerCommand(0)
                            focusGain = 2
                        }
                        manager.setAudioFocusState(focusGain)
                    }
                    AUDIOFOCUS_GAIN -> {
                        // The focus state is set to 1 before command 1 is sent to the player.
                        manager.setAudioFocusState(1)
                        manager.executePlayerCommand(1)
                    }
                    AUDIOFOCUS_LOSS -> {
                        // Command -1 is sent first, then any held focus is abandoned.
                        manager.executePlayerCommand(-1)
                        manager.abandonAudioFocusIfHeld()
                    }
                    else -> {
                        // Unrecognised focus codes are only logged and change no state.
                        androidx.activity.l_2.logWithInt("Unknown focus change type: ", eventMessage, "AudioFocusManager")
                    }
                }
            }
            else -> {
                // Any taskType other than 0 and 1 ends here. With a null adapter the safe call
                // skips the refresh, and eventMessage is used as the item position.
                val pager = context as ViewPager2
                val payload: Any? = BlankRefreshEvent()
                (pager.adapter)?.notifyItemChanged(eventMessage, payload)
            }
        }

    }
}

// The focus manager of a media3 focus listener (javac's this$0, which Kotlin cannot name).
private val AudioFocusManager.AudioFocusListener.outer: AudioFocusManager
    get() = ui.click.outerOf(this)
