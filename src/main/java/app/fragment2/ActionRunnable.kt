/*
 * Runs one of several unrelated actions, chosen by the integer type given at construction. target
 * and argument are cast to whatever that case expects, so a mismatched pair throws
 * ClassCastException. The cases report a fragment strict-mode violation, pass media3 events and
 * decoder counters to listeners, release an AudioTrack, and refresh conversation, level and quiz
 * lists. run() keeps no state of its own, so each call repeats the same action on the same
 * objects.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.fragment2

import android.content.Intent
import android.media.AudioTrack
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.conversation.ConversationFragment as ChatFragment
import app.conversation.ConversationFragment
import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.StopPayload
import levels.LevelFragment
import androidx.media3.common.VideoSize as n0_2
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.Quiz
import androidx.media3.common.util.Log as o_2
import androidx.media3.common.util.NetworkTypeObserver as s
import androidx.media3.exoplayer.PlayerMessage as v0_2
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException

class ActionRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

  /**
   * condition.open() and the decrement run even if flush or release throws. The last user shuts down
   * the shared executor and clears it while holding d0.
   */
  private fun releaseAudioTrack() {
    val track = target as AudioTrack
    val condition = argument as androidx.media3.common.util.ConditionVariable
    try {
      track.flush()
      track.release()
    } finally {
      condition.open()
      synchronized(DefaultAudioSink.releaseExecutorLock) {
        if (--DefaultAudioSink.pendingReleaseCount == 0) {
          DefaultAudioSink.releaseExecutor!!.shutdown()
          DefaultAudioSink.releaseExecutor = null
        }
      }
    }
  }

  private fun deliverCounters() {
    val listener = target as VideoRendererEventListener.EventDispatcher
    val counters = argument as DecoderCounters
    // Entering and leaving the counters monitor waits for any thread that holds it, so writes made
    // under that lock are visible before the listener reads the counters.
    synchronized(counters) {}
    // A dispatcher whose listener is null throws NullPointerException here.
    listener.listener!!.onVideoDisabled(counters)
  }

  override fun run() {
    when (type) {
      0 -> {
        val name = target as String?
        val violation = argument as FragmentException
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
        // The violation is logged with the fragment name and then rethrown, so it leaves run() on
        // the thread that runs this.
        throw violation
      }

      1 -> {
        // networkType is read when run() executes, not when the runnable was created.
        val source = target as s
        (argument as s.Listener).onNetworkTypeChanged(source.networkType)
      }

      2 -> {
        // A null message throws NullPointerException, which the catch below does not handle.
        val message = argument as v0_2?
        try {
          // Canceled messages are skipped; markAsProcessed(true) sits in finally, so the message
          // is marked even when handleMessage throws.
          message!!.let { if (!it.isCanceled) try { it.target.handleMessage(it.type, it.payload) } finally { it.markAsProcessed(true) } }
        } catch (e: ExoPlaybackException) {
          o_2.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
          // The checked playback error is wrapped so it propagates out of run() as a
          // RuntimeException.
          throw RuntimeException(e)
        }
      }

      3 -> {
        val listener = target as AudioRendererEventListener.EventDispatcher
        val counters = argument as DecoderCounters
        // Same visibility step as in deliverCounters, for the audio listener.
        synchronized(counters) {}
        listener.listener!!.onAudioDisabled(counters)
      }

      4 -> releaseAudioTrack()

      5 -> throw NullPointerException()

      6 -> {
        val listener = target as VideoRendererEventListener.EventDispatcher
        // A null error argument throws NullPointerException at the !! below.
        val error = argument as Exception?
        listener.listener!!.onVideoCodecError(error!!)
      }

      7 -> deliverCounters()

      8 -> {
        val listener = target as VideoRendererEventListener.EventDispatcher
        val size = argument as n0_2?
        listener.listener!!.onVideoSizeChanged(size!!)
      }

      9 -> {
        val fragment = target as ConversationFragment
        val event = argument
        // notifyItemChanged and getItem both use this index, before it is reset below.
        val position = fragment.currentIndex
        val adapter = fragment.adapter
        adapter.notifyItemChanged(position, event)
        // Only play, play-state and stop payloads mark the current conversation finished and reset
        // currentIndex to -1; other payloads only trigger a rebind.
        if (event is PlayPayload || event is PlayStatePayload || event is StopPayload) {
          (adapter.getItem(fragment.currentIndex) as Conversation).isFinish = true
          fragment.currentIndex = -1
        }
        // updateLoadingState runs for every payload, after any reset.
        fragment.updateLoadingState()
      }

      10 -> {
        val fragment = target as ChatFragment
        // Unlike case 9, this only rebinds with the payload and leaves currentIndex unchanged.
        fragment.adapter.notifyItemChanged(fragment.currentIndex, argument)
      }

      11 -> {
        val fragment = target as LevelFragment
        val intent = argument as Intent
        // If the fragment is no longer added, the intent is dropped.
        if (fragment.isAdded) {
          fragment.reportVideoWatched(3000, intent)
        }
      }

      else -> {
        // Any type outside 0–11 lands here: every item from 0 to itemCount - 1 is rebound with the
        // answer pair as payload, so 4 items rebind positions 0 to 3.
        val adapter = target as RecyclerView.Adapter<*>
        val item = argument as Quiz
        with(adapter) {
          notifyItemRangeChanged(0, itemCount, Pair(item.correctAnswer, item.userAnswer))
        }
      }
    } // when
  }
}
