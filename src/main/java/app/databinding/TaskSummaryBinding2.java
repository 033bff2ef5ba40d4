/*
 * Binds a TaskSummary and a CharSequence title onto a LinearLayout whose five child views this
 * subclass keeps as its own final fields. setSummary sets bit 0x1, setText bit 0x2 and
 * invalidateAll bit 0x4, and each requests a rebind. executeBindings updates the three count texts
 * and the streak views when 0x1 or 0x4 is dirty, and the title when 0x2 or 0x4 is dirty. Counts
 * become strings by concatenation with "".
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.activity.k_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.TaskSummary;


public final class TaskSummaryBinding2 extends TaskSummaryBinding {
    public long dirtyFlags = -1L;
    /**
     * Filled from slots 1 to 5 of the 6-slot array; slot 0 is the root layout.
     */
    public final TextView todoCountView;
    public final TextView finishCountView;
    public final TextView titleView;
    public final LinearLayout streakLayout;
    public final TextView streakView;

    public TaskSummaryBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent,
            root, 6, null, null));
    }

    private TaskSummaryBinding2(View root, DataBindingComponent bindingComponent, Object[] result) {
        // The superclass gets only root and component; this class assigns its view fields itself
        // after super returns.
        super(root, bindingComponent);
        ((LinearLayout) result[0]).setTag(null);
        this.todoCountView = (TextView) result[1];
        this.todoCountView.setTag(null);
        this.finishCountView = (TextView) result[2];
        this.finishCountView.setTag(null);
        this.titleView = (TextView) result[3];
        this.titleView.setTag(null);
        this.streakLayout = (LinearLayout) result[4];
        this.streakLayout.setTag(null);
        this.streakView = (TextView) result[5];
        this.streakView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TaskSummary summary = this.mSummary;
        CharSequence text = this.mText;
        // Stays false unless the summary branch finds a positive streak.
        boolean streakViewVisible = false;
        long summaryDirty = 0x5L & dirtyFlags;
        String streakCount;
        String todoCountText;
        String finishCountText;
        if (summaryDirty != 0L) {
            int summaryContinuousDays;
            int summaryTodoCount;
            int summaryFinishCount;
            // A null summary counts as all zeros, giving the texts "0", "0" and "0" with
            // streakViewVisible false.
            if (summary != null) {
                // read summary.continuousDays
                summaryContinuousDays = summary.getContinuousDays();
                // read summary.todoCount
                summaryTodoCount = summary.getTodoCount();
                // read summary.finishCount
                summaryFinishCount = summary.getFinishCount();
            } else {
                summaryFinishCount = 0;
                summaryContinuousDays = 0;
                summaryTodoCount = 0;
            }
            // read summary.continuousDays > 0
            if (summaryContinuousDays > 0) {
                streakViewVisible = true;
            }
            streakCount = summaryContinuousDays + "";
            todoCountText = summaryTodoCount + "";
            finishCountText = summaryFinishCount + "";
        } else {
            streakCount = null;
            finishCountText = null;
            todoCountText = null;
        }
        // The title mask is separate from the summary mask, so a title change alone skips the
        // summary views and a summary change alone skips the title.
        long textDirty = dirtyFlags & 0x6L;
        if (summaryDirty != 0L) {
            TextBindingAdapter.setText(this.todoCountView, todoCountText);
            TextBindingAdapter.setText(this.finishCountView, finishCountText);
            // The streak check goes to streakLayout, while the streak count goes to streakView.
            k_2.I(this.streakLayout, streakViewVisible);
            TextBindingAdapter.setText(this.streakView, streakCount);
        }
        if (textDirty != 0L) {
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public final void setText(CharSequence text) {
        // Bit 0x2 affects titleView only.
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setSummary(TaskSummary summary) {
        // Bit 0x1 refreshes all four summary-driven views on the next pass.
        this.mSummary = summary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks, so the next pass rebinds the title and every summary view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
