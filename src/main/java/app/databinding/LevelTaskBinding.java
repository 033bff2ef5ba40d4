/*
 * Binds the course-finish card: title, summary and score text views plus a reset button found by
 * id. Each setter stores its value, sets its own dirty bit (title 0x1, task 0x2, summary 0x4) and
 * then calls P and A0. w0 sets 0x8, a bit that every mask in r0 includes, so the first pass
 * updates all three views. r0 takes and clears the flags under the lock, then touches only the
 * views whose masks intersect them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.SimpleLevelTask;

import adapters.TextBindingAdapter;

public final class LevelTaskBinding extends LevelTaskBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The reset id is paired with slot 4, which the constructor casts to the Button handed to
        // the base class.
        sViewsWithIds.put(R.id.reset, 4);
    }

    /** Inflates the course-finish card (layout_course_finish) and binds it; the phone layout builds LevelTaskBindingImpl, so the type is their base. */
    public static LevelTaskBinding3 inflate(android.view.LayoutInflater inflater) {
        return (LevelTaskBinding3) ViewDataBinding.v0(inflater, R.layout.layout_course_finish, null, null);
    }

    public LevelTaskBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LevelTaskBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (Button) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1],
                bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.score.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setTask(SimpleLevelTask Value) {
        this.mTask = Value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        A0();
    }

    @Override
    public final void setSummary(String Value) {
        this.mSummary = Value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        A0();
    }

    @Override
    public final void setTitle(String Value) {
        this.mTitle = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final String title = this.mTitle;
        final SimpleLevelTask task = this.mTask;
        final String summaryString = this.mSummary;
        boolean taskIsNotNullawareInteger = false;

        // Only the task's presence matters here: the flag is true when a non-null task was set,
        // and it is passed with the score view to k_2.I. Example: setSummary alone sets 0x4, and
        // 0x4 & 0xa is 0, so the score view is not touched and only the 0xc branch runs.
        if ((dirtyFlags & 0xaL) != 0 && task != null) {
            taskIsNotNullawareInteger = true;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            androidx.activity.k_2.I(this.score, taskIsNotNullawareInteger);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.summaryView, summaryString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        A0();
    }
}
