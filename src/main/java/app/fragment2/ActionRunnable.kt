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
import app.media.n0_2
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.Quiz
import androidx.media3.common.util.Log as o_2
import f1.s
import app.callbacks.c0_2
import app.callbacks.v0_2
import k1.l_2
import t1.m_2
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException

class ActionRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

  /**
   * condition.b() and the decrement run even if flush or release throws. The last user shuts down
   * the shared executor and clears it while holding d0.
   */
  private fun releaseAudioTrack() {
    val track = target as AudioTrack
    val condition = argument as f1.e
    try {
      track.flush()
      track.release()
    } finally {
      condition.b()
      synchronized(l_2.d0) {
        if (--l_2.f0 == 0) {
          l_2.e0.shutdown()
          l_2.e0 = null
        }
      }
    }
  }

  private fun deliverCounters() {
    val listener = target as m_2.a_2
    val counters = argument as DecoderCounters
    // The empty block waits until no other thread holds the counters' monitor before delivery.
    synchronized(counters) {}
    listener.b.b(counters)
  }

  override fun run() {
    when (type) {
      0 -> {
        val name = target as String?
        val violation = argument as FragmentException
        // Logged, then rethrown so the violation ends the running thread.
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
        throw violation
      }

      1 -> {
        val source = target as s
        (argument as s.a_2).a(source.c())
      }

      2 -> {
        val message = argument as v0_2?
        try {
          c0_2.b(message)
        } catch (e: ExoPlaybackException) {
          o_2.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
          // The checked error is rethrown unchecked after logging.
          throw RuntimeException(e)
        }
      }

      3 -> {
        val listener = target as k1.f_2.a_2
        val counters = argument as DecoderCounters
        // The empty block waits until no other thread holds the counters' monitor before delivery.
        synchronized(counters) {}
        listener.b.y(counters)
      }

      4 -> releaseAudioTrack()

      5 -> throw NullPointerException()

      6 -> {
        val listener = target as m_2.a_2
        val error = argument as Exception?
        listener.b.w(error)
      }

      7 -> deliverCounters()

      8 -> {
        val listener = target as m_2.a_2
        val size = argument as n0_2?
        listener.b.c(size)
      }

      9 -> {
        val fragment = target as ConversationFragment
        val event = argument
        val position = fragment.playingPosition
        val adapter = fragment.adapter
        // The old playingPosition is notified first; for play, state or stop payloads that row is
        // then marked finished and the position reset to -1.
        adapter.notifyItemChanged(position, event)
        if (event is PlayPayload || event is PlayStatePayload || event is StopPayload) {
          (adapter.getItem(fragment.playingPosition) as Conversation).isFinish = true
          fragment.playingPosition = -1
        }
        fragment.updatePlayState()
      }

      10 -> {
        val fragment = target as ChatFragment
        fragment.adapter.notifyItemChanged(fragment.currentIndex, argument)
      }

      11 -> {
        val fragment = target as LevelFragment
        val intent = argument as Intent
        if (fragment.isAdded) {
          // Skipped once the fragment is no longer added.
          fragment.reportVideoWatched(3000, intent)
        }
      }

      else -> {
        val adapter = target as RecyclerView.Adapter<*>
        val item = argument as Quiz
        with(adapter) {
          // Every item is rebound with a payload built from the correct and user answers.
          notifyItemRangeChanged(0, itemCount, ia.c_2(item.correctAnswer, item.userAnswer))
        }
      }
    } // when
  }
}
