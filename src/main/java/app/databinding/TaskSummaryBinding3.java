/*
 * Binds a task summary panel: to-do, finished and consecutive-day counts from a TaskSummary, and a
 * free text. It also gives a LinearLayout a flag for whether the day count is above zero.
 * setSummary and setText store their value and set bit 1 or 2 under the instance lock, and w0 sets
 * the full-rebind bit 4. r0 takes and clears the bits together, then rewrites the summary views on
 * 0x5 and the text view on 0x6, so either input can change without redrawing the other.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.model.TaskSummary;

public final class TaskSummaryBinding3 extends TaskSummaryBinding {

    // Dirty bits: 1 summary, 2 text, 4 full rebind.
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final LinearLayout mboundView4;
    public final TextView mboundView5;

    public TaskSummaryBinding3(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // No id table: the root LinearLayout at slot 0 and the five views at slots 1 to 5 are read
        // by position.
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 6, null, null));
    }

    private TaskSummaryBinding3(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        A0();
    }

    @Override
    public final void setText(CharSequence Text) {
        // The text is stored before the locked bit update, so an r0 that sees bit 2 under the same
        // lock reads the new value.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.A0();
    }

    @Override
    public final void setSummary(TaskSummary Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaskSummary summary = this.mSummary;
        CharSequence text = this.mText;
        boolean taskSummaryContinuousDaysIntegerCompareInt0 = false;
        long flag0IsNotNull = dirtyFlags & 0x5L;
        String continuousDaysText;
        String todoCountText;
        String finishCountText;
        if (flag0IsNotNull != 0L) {
            int taskSummaryContinuousDays;
            int taskSummaryTodoCount;
            int taskSummaryFinishCount;
            // A null summary counts as all zeros, so the three counts show "0" and the flag stays
            // false.
            if (summary != null) {
                taskSummaryContinuousDays = summary.getContinuousDays();
                taskSummaryTodoCount = summary.getTodoCount();
                taskSummaryFinishCount = summary.getFinishCount();
            } else {
                taskSummaryFinishCount = 0;
                taskSummaryContinuousDays = 0;
                taskSummaryTodoCount = 0;
            }
            // Only a strictly positive day count sets the flag; 0 or a negative count leaves it
            // false. Example: 5 days gives true and "5", while 0 days gives false and "0".
            if (taskSummaryContinuousDays > 0) {
                taskSummaryContinuousDaysIntegerCompareInt0 = true;
            }
            continuousDaysText = taskSummaryContinuousDays + "";
            todoCountText = taskSummaryTodoCount + "";
            finishCountText = taskSummaryFinishCount + "";
        } else {
            // These nulls are needed only for Java's definite-assignment rule. They are never
            // shown, because the writes below test the same 0x5 mask.
            continuousDaysText = null;
            finishCountText = null;
            todoCountText = null;
        }
        // 0x6 is text (2) plus full rebind, so setText alone touches only mboundView3.
        long flag1IsNotNull = dirtyFlags & 0x6L;
        if (flag0IsNotNull != 0L) {
            TextBindingAdapter.setText(this.mboundView1, todoCountText);
            TextBindingAdapter.setText(this.mboundView2, finishCountText);
            androidx.activity.k_2.I(this.mboundView4, taskSummaryContinuousDaysIntegerCompareInt0);
            TextBindingAdapter.setText(this.mboundView5, continuousDaysText);
        }
        if (flag1IsNotNull != 0L) {
            TextBindingAdapter.setText(this.mboundView3, text);
        }
    }
}
