/*
 * Runs one of several actions selected by type, with target and argument cast as each case
 * requires; a mismatched cast throws ClassCastException. Cases deliver media3 DRM, audio and video
 * events, update a progressive media period from a seek map, swap the surface of a
 * SphericalGLSurfaceView, and carry out UI follow-ups such as a load-more check, caret placement,
 * scrolling and quiz paging. Each run repeats its action on the objects it was built with. Any
 * type not listed, including 0, falls through to the else branch, which advances the quiz pager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.fragment2

import android.graphics.SurfaceTexture
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.conversation.ConversationFragment
import app.taltelix.QuizPageFragment
import app.tree.TreeNode as OutlineNode
import com.evtano.learn.ui.course.OutlineFragment
import com.evtano.learn.ui.me.AccountManageActivity
import androidx.media3.exoplayer.MediaSourceList as t0_2
import androidx.media3.exoplayer.source.ProgressiveMediaSource as a0_2
import androidx.media3.exoplayer.source.MediaSource as s
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod as z
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.extractor.SeekMap as d0_2
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.exoplayer.DecoderCounters
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class DelayedRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

  override fun run() {
    when (type) {
        1 -> {
          val listener = target as t0_2.ForwardingEventListener
          // argument must be an android.util.Pair whose first is an Int and whose second is a
          // media period id or null.
          val pair = argument as Pair<*, *>
          listener.onDrmKeysLoaded(pair.first as Int, pair.second as s.MediaPeriodId?)
        }

        2 -> {
          val listener = target as AudioRendererEventListener.EventDispatcher
          // A null error, or a dispatcher with no listener, throws NullPointerException.
          val error = argument as Exception?
          listener.listener!!.onAudioSinkError(error!!)
        }

        3 -> {
          val listener = target as AudioRendererEventListener.EventDispatcher
          // The same null rules as case 2 apply to message.
          val message = argument as String?
          listener.listener!!.onAudioDecoderReleased(message!!)
        }

        4 -> {
          // The roles are reversed from case 1: argument is the listener, and target only supplies
          // the window index and media period id.
          val event = target as DrmSessionEventListener.EventDispatcher
          (argument as DrmSessionEventListener).onDrmKeysLoaded(event.windowIndex, event.mediaPeriodId)
        }

        5 -> {
          val period = target as z
          val seekMap = argument as d0_2
          // Without ICY headers the incoming seekMap is kept; otherwise an Unseekable built
          // from the fixed constant replaces it.
          period.seekMap = if (period.icyHeaders == null) seekMap else d0_2.Unseekable(-9223372036854775807L)
          // durationUs comes from the incoming seekMap even when period.seekMap was replaced
          // above.
          period.durationUs = seekMap.durationUs
          // Duration counts as unknown only when the length is unknown and durationUs is that same constant.
          val unknownDuration = !period.isLengthKnown && seekMap.durationUs == -9223372036854775807L
          period.isLive = unknownDuration
          // dataType becomes 7 for an unknown duration and 1 otherwise.
          period.dataType = if (unknownDuration) 7 else 1
          (period.listener as a0_2).onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)
          // maybeFinishPrepare is called only while prepared is still false.
          if (!period.prepared) {
            period.maybeFinishPrepare()
          }
        }

        6 -> {
          checkNotNull(target)
          throw NullPointerException()
        }

        7 -> {
          val listener = target as VideoRendererEventListener.EventDispatcher
          val counters = argument as DecoderCounters?
          listener.listener!!.onVideoEnabled(counters!!)
        }

        8 -> {
          val owner = target as SphericalGLSurfaceView
          val texture = argument as SurfaceTexture

          // The old texture and surface are captured before the swap so they can be released
          // afterwards.
          val oldTexture = owner.surfaceTexture
          val oldSurface = owner.surface
          val surface = Surface(texture)
          owner.surfaceTexture = texture
          owner.surface = surface
          // Every listener receives the new surface before the old objects are released; a null
          // old value, as on the first call, is skipped.
          for (listener in owner.videoSurfaceListeners) {
            listener.onVideoSurfaceCreated(surface)
          }
          if (oldTexture != null) oldTexture.release()
          if (oldSurface != null) oldSurface.release()
        }

        9 -> {
          val lm = target as StaggeredGridLayoutManager
          val helper = argument as BaseLoadMoreModule
          val spanCount = lm.mSpanCount
          // Holds one entry per span: that span's last partly or fully visible child position.
          val lastVisiblePositions = IntArray(spanCount)
          for (index in 0 until lm.mSpanCount) {
            val span = lm.mSpans[index]
            val reverse = lm.mReverseLayout
            val views = span.mViews
            // In reverse layout the search runs forward from index 0; otherwise it runs backward
            // from the last view.
            lastVisiblePositions[index] = if (reverse) {
              span.findOnePartiallyOrCompletelyVisibleChild(0, views.size, true, true, false)
            } else {
              span.findOnePartiallyOrCompletelyVisibleChild(views.size - 1, -1, true, true, false)
            }
          }
          // Highest last visible position over all spans
          var lastPosition = -1
          // Example: if the spans report 7, 9 and 8, lastPosition is 9; with spanCount 0 it stays
          // -1.
          if (spanCount != 0) {
            for (position in lastVisiblePositions) {
              if (position > lastPosition) {
                lastPosition = position
              }
            }
          }
          // helper.c is set to true only when lastPosition + 1 differs from helper.a.itemCount,
          // and it is never cleared here. With 10 items and lastPosition 9 it stays as it was.
          if (lastPosition + 1 != helper.a.itemCount) {
            helper.c = true
          }
        }

        10 -> {
          val text = target as EditText
          val message = argument as String
          // Focus is requested first, then the caret moves to offset message.length, which must
          // not exceed the length of the EditText's text.
          text.requestFocus()
          text.setSelection(message.length)
        }

        11 -> {
          val fragment = target as ConversationFragment
          val list = argument as List<*>
          // A null binding or recyclerView skips the scroll; otherwise the list scrolls to the
          // last index of list.
          fragment.binding?.recyclerView?.scrollToPosition(list.size - 1)
        }

        12 -> { // OutlineFragment

          val node = target as OutlineNode
          val tree = argument as View
          val line = node.holder.getView()
          val parent = line.parent
          // Nothing happens when the row view has no parent.
          if (parent != null) {
            parent.requestChildFocus(line, line)
            val scrollView = tree as ScrollView
            // When already scrolled, the new scrollY is the old one plus the height gap: scrollY
            // 200, height 800 and line height 50 give 950. At scrollY 0, the line's top relative
            // to tree is used instead.
            if (scrollView.scrollY > 0) {
              val top = scrollView.scrollY
              val newBottom = top + (scrollView.height - line.height)
              scrollView.scrollY = newBottom
            } else {
              scrollView.scrollY = OutlineFragment.getTopRelativeTo(tree, line)
            }
          }
        }

        13 -> {
          val activity = target as AccountManageActivity
          val footer = argument as View
          BaseQuickAdapter.g(activity._adapter, footer, 6)
        }

        else -> { // scrollToNextQuestion
          val fragment = target as QuizPageFragment
          // Shows the question after the pager's current page: currentItem 2 shows question 3.
          fragment.showQuestion((argument as ViewPager2).currentItem + 1)
        }

    } // when
  }
}
