/*
 * Binds a learning-task row from three inputs: a LearnTask, a title and a subtitle. Each input's
 * setter raises its own dirty bit and schedules a rebind. executeBindings snapshots and clears the
 * bits, then reads the task's subject, finished state, finish time and book name and writes the
 * book name, time, finish checkbox and subject. The title and subtitle are written only when their
 * own bit or the full-rebind bit is set. Two extra bits, 0x10 for unfinished and 0x20 for
 * finished, exist only in the local copy of the flags.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.k_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.LearnTask
import app.util.DateFormatUtils
import adapters.TextBindingAdapter

class LearnTaskItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : LearnTaskBinding(bindingComponent, root, bindings[4] as TextView, bindings[6] as TextView, bindings[3] as TextView, bindings[1] as CheckBox, bindings[2] as TextView) {
    // Pending change bits: 1 = subtitle, 2 = title, 4 = task, 8 = full rebind
    var mDirtyFlags = -1L
    val statusView: TextView

    /**
     * mapBindings returns 7 slots. The private constructor passes slots 4, 6, 3, 1 and 2 to the
     * base class and keeps slot 5 as statusView and slot 0 as the root layout.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null))

    init {
        bookNameView.tag = null
        timeView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        statusView = bindings[5] as TextView
        statusView.tag = null
        titleView.tag = null
        finishCheck.tag = null
        subjectView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var rDirtyFlags: Long
        var statusBoolean = false
        var isFinished = false
        var finishTimeMillis = 0L
        var taskBookJavaLangStringTaskBook: String? = null
        var subjectNameJavaLangString: String? = null
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter that runs during this
            // pass re-mark its bit for the following pass.
            rDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val subtitle = mTaskSubtitle
        val title = mTaskTitle
        val learnTask = mLearnTask
        // Mask 0xc means the task changed (bit 4) or a full rebind is pending (bit 8).
        if (rDirtyFlags and 0xc != 0L) {
            var taskSubject: BasicModel? = null
            var finishTime = 0L
            // A null task leaves isFinished false, finishTime 0 and both names null.
            if (learnTask != null) {
                taskSubject = learnTask.subject
                isFinished = learnTask.isFinish()
                finishTime = learnTask.finishTime
                taskBookJavaLangStringTaskBook = learnTask.bookName
            }
            if (rDirtyFlags and 0xc != 0L) {
                rDirtyFlags = if (isFinished) {
                    rDirtyFlags or 0x20L
                } else {
                    rDirtyFlags or 0x10L
                }
            }
            if (taskSubject != null) {
                subjectNameJavaLangString = taskSubject.name
            }
            statusBoolean = !isFinished
            // finishTime is multiplied by 1000 before formatting, so a value of 90 reaches
            // DateFormatUtils as 90000.
            finishTimeMillis = finishTime * 1000L
        }
        // An unfinished task without an end time still shows its status
        val notEnded = rDirtyFlags and 0x10L != 0L && (if (learnTask != null) learnTask.endTime else 0L) <= 0L
        // Example: a finished task gives true; an unfinished task with endTime 0 gives true; an
        // unfinished task with endTime 500 gives false.
        val statusVisible = if (rDirtyFlags and 0xc != 0L) {
            if (isFinished) true else notEnded
        } else {
            false
        }
        if (rDirtyFlags and 0xc != 0L) {
            TextBindingAdapter.setText(bookNameView, taskBookJavaLangStringTaskBook)
            k_2.H(timeView, statusBoolean)
            timeView.setText(DateFormatUtils.format(finishTimeMillis, "MM-dd HH:mm"))
            k_2.H(statusView, statusVisible)
            // Writes the checkbox only when its current state differs from the task's finished
            // state.
            if (finishCheck.isChecked != isFinished) {
                finishCheck.isChecked = isFinished
            }
            TextBindingAdapter.setText(subjectView, subjectNameJavaLangString)
        }
        // Mask 0x9 means subtitle (bit 1) or full rebind (bit 8); the subtitle text is shown in
        // statusView.
        if (rDirtyFlags and 0x9 != 0L) {
            TextBindingAdapter.setText(statusView, subtitle)
        }
        if (rDirtyFlags and 0xa != 0L) {
            TextBindingAdapter.setText(titleView, title)
        }
    }

    override fun setSubtitle(Subtitle: String?) {
        mTaskSubtitle = Subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        P()
        requestRebind()
    }

    override fun setLearnTask(LearnTask: LearnTask?) {
        mLearnTask = LearnTask
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4.toLong()
        }
        P()
        requestRebind()
    }

    override fun setTitle(Title: String?) {
        mTaskTitle = Title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2.toLong()
        }
        P()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 8 is included in every mask that executeBindings tests, so overwriting the
            // pending bits still refreshes every view.
            mDirtyFlags = 0x8.toLong()
        }
        requestRebind()
    }
}
