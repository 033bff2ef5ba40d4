/*
 * Serves three callback roles from one mode and target pair, and each entry point casts target to
 * its own type. As an RxJava Consumer it logs a failed exam fetch and posts an error Resource to
 * the ExamViewModel's examsData. As an accessibility command it moves a SideSheetBehavior to the
 * state held in mode. As a CallbackList callback it tells an ActionTarget it was released.
 */
package app.action

import android.view.View
import app.callbacks.CallbackList
import io.reactivex.rxjava3.functions.Consumer
import app.errors.ErrorMessages as ErrorText
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewStateListener
import com.google.android.material.sidesheet.SideSheetBehavior
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.ExamWrap
import l8.ErrorLogger
import app.conversation.LoadResult as Resource
import app.learn.viewmodel.ExamViewModel

class CallbackAdapter(
  val mode: Int,
  val target: Any
) : CallbackList.Callback, ViewStateListener, Consumer<Any?> {

  override fun accept(e: Any?) {
    val vm = target as ExamViewModel
    val ex = e as Throwable
    ErrorLogger.log(ex, "getExams")
    val examsData = vm.examsData
    val result: Resource<ListResponse<ExamWrap>>
    // Both branches build the same message; mode only picks the status passed to Resource, with 0
    // giving 5 and any other value giving 7.
    if (mode == 0) {
      val message = ErrorText.describe(ex, "it", ex, "msg")
      result = Resource(5, null, message)
    } else {
      val message = ErrorText.describe(ex, "it", ex, "msg")
      result = Resource(7, null, message)
    }
    examsData.setValue(result)
  }

  override
  fun perform(view: View, arguments: ViewStateListener.CommandArguments?): Boolean {
    val b = target as SideSheetBehavior<*>
    val state = mode
    // Modes 1 and 2 are the sheet's in-motion states, so they are rejected before setState and the
    // view is never touched.
    if (state == 1 || state == 2) {
      throw IllegalArgumentException(
        "STATE_" +
          (if (state == 1) "DRAGGING" else "SETTLING") +
          " should not be set externally."
      )
    }
    // SideSheetBehavior.setState applies the state to an attached view after layout, or records it.
    b.setState(state)
    return true
  }

  override
  fun invoke(p1: Any?) {
    (p1 as ActionTarget).onReleased()
  }
}
