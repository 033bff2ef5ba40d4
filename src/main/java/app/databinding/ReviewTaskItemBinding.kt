/*
 * Binds a review task row from four inputs, each with its own dirty bit: answer 0x1, subtitle 0x2,
 * title 0x4 and task 0x8. invalidateAll sets 0x10. Each setter stores its value, ORs its bit and
 * requests a rebind. executeBindings reads and clears the flags under the lock, then updates only
 * the views whose mask matches: 0x18 for task-driven views, 0x12 for the subtitle, 0x11 for the
 * answer and 0x14 for the title. During a bind, bits 0x20 and 0x40 are added locally to record an
 * unfinished or a finished task. mapBindings fills 8 slots; five go to the parent and slots 5 and
 * 7 stay here.
 */
package app.databinding

import android.text.SpannableString
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.k_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapter
import app.util.DateFormatUtils
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewTaskWrap

class ReviewTaskItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : BaseReviewTaskBinding(
  bindingComponent,
  root,
  bindings[4] as TextView,
  bindings[6] as TextView,
  bindings[3] as TextView,
  bindings[1] as CheckBox,
  bindings[2] as TextView
) {
  /**
   * Replaced with 0x10 when init calls invalidateAll, since this initializer runs first.
   */
  var mDirtyFlags: Long = -1L

  val mboundView5: TextView

  val mboundView7: TextView

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null)
  )

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L
    }
    this.requestRebind()
  }

  override fun setTitle(Title: String?) {
    this.mTitle = Title
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    this.P()
    this.requestRebind()
  }

  override fun setAnswer(Answer: SpannableString?) {
    this.mAnswer = Answer
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    this.P()
    this.requestRebind()
  }

  override fun setTask(Task: ReviewTaskWrap?) {
    this.mTask = Task
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    this.P()
    this.requestRebind()
  }

  override fun setSubtitle(Subtitle: String?) {
    this.mSubtitle = Subtitle
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    this.P()
    this.requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val answer = this.mAnswer
    val subtitle = this.mSubtitle
    val title = this.mTitle
    val task = this.mTask
    var TaskTaskReviewTaskTaskReviewTask: LearnTask? = null
    // True when the task changed or everything was invalidated; all task-derived values are
    // computed only under this flag.
    val titleString = (dirtyFlags and 0x18L) != 0L
    var TaskIsFinishBoolean: Boolean = false
    var TaskReviewTaskTaskReviewTaskBookNameString: String? = null
    var TaskReviewTaskTimeLongLong: Long = 0
    var TaskTaskLoggableBoolean: Boolean = false
    var TaskTaskStageNameString: String? = null
    if (titleString) {
      var TaskTaskLongLong: Long = 0
      if (task != null) {
        TaskTaskReviewTaskTaskReviewTask = task.reviewTask
        TaskIsFinishBoolean = task.isFinish()
        TaskTaskLongLong = task.finishTime
      }
      if (titleString) {
        // 0x40 marks a finished task, 0x20 an unfinished one whose end time is checked below
        if (TaskIsFinishBoolean) {
          dirtyFlags = dirtyFlags or 0x40L
        } else {
          dirtyFlags = dirtyFlags or 0x20L
        }
      }
      var subject: BasicModel? = null
      if (TaskTaskReviewTaskTaskReviewTask != null) {
        subject = TaskTaskReviewTaskTaskReviewTask.subject
        TaskReviewTaskTaskReviewTaskBookNameString = TaskTaskReviewTaskTaskReviewTask.bookName
      }
      // A null task counts as unfinished, so this flag is true for it and false only for a
      // finished task.
      TaskTaskLoggableBoolean = !TaskIsFinishBoolean
      // the finish time is stored in seconds
      TaskReviewTaskTimeLongLong = TaskTaskLongLong * 1000L
      TaskTaskStageNameString = subject?.name
    }
    // Needs the local 0x20 bit (an unfinished task) and an end time of zero or less; a missing
    // review task counts as end time 0 and so passes.
    val TaskReviewTaskEndTime1InBoolean = (dirtyFlags and 0x20L) != 0L &&
      (TaskTaskReviewTaskTaskReviewTask?.endTime ?: 0L) <= 0L
    // Example: a finished task gives true; an unfinished task gives true with endTime 0 and false
    // with endTime 5.
    val titleIntCompareTo0Boolean = if ((dirtyFlags and 0x18L) != 0L) {
      if (!TaskIsFinishBoolean) TaskReviewTaskEndTime1InBoolean else true
    } else {
      false
    }
    if ((dirtyFlags and 0x18L) != 0L) {
      TextBindingAdapter.setText(contentText, TaskReviewTaskTaskReviewTaskBookNameString)
      k_2.H(timeText, TaskTaskLoggableBoolean)
      // For a null task the finish time stays 0, so this formats 0 ms.
      timeText.setText(DateFormatUtils.format(TaskReviewTaskTimeLongLong, "MM-dd HH:mm"))
      k_2.H(mboundView5, titleIntCompareTo0Boolean)
      k_2.H(mboundView7, TaskIsFinishBoolean)
      // Writes only when the state differs, so an unchanged task leaves the checkbox untouched.
      if (checkBox.isChecked != TaskIsFinishBoolean) {
        checkBox.isChecked = TaskIsFinishBoolean
      }
      TextBindingAdapter.setText(subtitleText, TaskTaskStageNameString)
    }
    if ((dirtyFlags and 0x12L) != 0L) {
      // mboundView5 takes its flag from the task above and its text from the subtitle, so either
      // input can rewrite part of it.
      TextBindingAdapter.setText(mboundView5, subtitle)
    }
    if ((dirtyFlags and 0x11L) != 0L) {
      TextBindingAdapter.setText(mboundView7, answer)
    }
    if ((dirtyFlags and 0x14L) != 0L) {
      // Mask 0x14 means the title changed or everything was invalidated.
      TextBindingAdapter.setText(titleText, title)
    }
  }
  init {
    this.contentText.setTag(null)
    this.timeText.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.mboundView5 = bindings[5] as TextView
    this.mboundView5.setTag(null)
    this.mboundView7 = bindings[7] as TextView
    this.mboundView7.setTag(null)
    this.titleText.setTag(null)
    this.checkBox.setTag(null)
    this.subtitleText.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }
}
