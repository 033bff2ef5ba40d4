package app.action

import android.view.View
import app.callbacks.CallbackList
import app.conversation.LoadResult as Resource
import app.network.ErrorLogger
import app.reactive.Consumer
import app.sheet.StateRunnable
import app.text.ErrorText
import app.viewcommand.ViewStateListener
import app.viewcompat.ViewHelper
import app.learn.viewmodel.ExamViewModel
import com.google.android.material.sidesheet.SideSheetBehavior
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.ExamWrap

/**
 * One adapter serves several callback interfaces; mode and target are cast per entry point, so
 * each caller must pass the type that entry point expects.
 */
class CallbackAdapter(
  val mode: Int,
  val target: Any
) : CallbackList.Callback, ViewStateListener, Consumer {

  override fun accept(e: Any?) {
    val vm = target as ExamViewModel
    val ex = e as Throwable
    ErrorLogger.log(ex, "getExams")
    val examsData = vm.examsData
    val result: Resource<ListResponse<ExamWrap>>
    // Mode 0 publishes status 5 and any other mode status 7; both carry no data, only the
    // described error.
    if (mode == 0) {
      val message = ErrorText.describe(ex, "it", ex, "msg")
      result = Resource(5, null, message)
    } else {
      val message = ErrorText.describe(ex, "it", ex, "msg")
      result = Resource(7, null, message)
    }
    examsData.j(result)
  }

  override
  fun applyState(view: View): Boolean {
    val b = target as SideSheetBehavior<*>
    val state = mode
    // Dragging and settling are transient states, so only resting states may be requested from
    // outside.
    if (state == 1 || state == 2) {
      throw IllegalArgumentException(
        "STATE_" +
          (if (state == 1) "DRAGGING" else "SETTLING") +
          " should not be set externally."
      )
    }
    val refView = b.q
    if (refView != null && refView.get() != null) {
      val child = b.q.get() as View
      val r = StateRunnable(state, 2, b)
      val parent = child.parent
      // Defer while a layout pass is pending on an attached view
      val postLater = parent != null && parent.isLayoutRequested && ViewHelper.Api.isAttached(child)
      // Running the state change during a pending layout would act on stale geometry, so it is
      // posted to run after layout.
      if (postLater) {
        child.post(r)
      } else {
        r.run()
      }
    } else {
      // With no view attached yet, the state is recorded directly.
      b.t(state)
    }
    return true
  }

  override
  fun invoke(p1: Any?) {
    (p1 as ActionTarget).onReleased()
  }
}
