/*
 * Shows one LevelTask as a row: level name, a progress bar, a finished/total count and the task
 * title. setLevelTask stores the task and sets dirty bit 1 under the instance lock, and w0, run
 * from the constructor, sets the full-rebind bit 2. r0 takes and clears both bits together. When
 * either bit is set, it recomputes every value from the task and writes all four views at once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.model.LevelTask;

public final class LevelProgressBinding extends LevelTaskBinding2 {

    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 levelTask, 2 full rebind.
    public long mDirtyFlags = -1L;
    public final ProgressBar progressBar;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the start button has an id entry; it gets slot 5, which the constructor casts to
        // Button.
        sViewsWithIds.put(com.evtano.learn.R.id.start, 5);
    }

    public LevelProgressBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LevelProgressBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[5]
                , (TextView) bindings[1]
                );
        this.nameView.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.countView.setTag(null);
        this.container.setTag(null);
        this.statusView.setTag(null);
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
                mDirtyFlags = 2L;
        }
        A0();
    }

    @Override
    public final void setLevelTask(LevelTask LevelTask) {
        this.mLevelTask = LevelTask;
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
        LevelTask levelTask = this.mLevelTask;
        int levelTaskFinishCount = 0;
        String levelTaskLevelName = null;
        String finishCountText = null;
        String levelTaskTitle = null;
        int levelTaskTotalCount = 0;

        // 0x3 covers both bits, so a new task and a full rebind take the same path.
        long flag0IsNotNull = dirtyFlags & 0x3L;
        if (flag0IsNotNull != 0L) {
            // With a null task the counts stay 0 and the strings stay null, so the count view
            // shows "0/0" and the bar gets max 0 and progress 0.
            if (levelTask != null) {
                levelTaskTitle = levelTask.getTitle();
                levelTaskFinishCount = levelTask.getFinishCount();
                levelTaskTotalCount = levelTask.getTotalCount();
                levelTaskLevelName = levelTask.getLevelName();
            }
            // "finished/total"
            finishCountText = levelTaskFinishCount + "/" + levelTaskTotalCount;
        }
        if (flag0IsNotNull != 0L) {
            TextBindingAdapter.setText(this.nameView, levelTaskLevelName);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With finish 3 and total 10, the bar gets max 10 then progress 3, and the count view
            // reads "3/10". Setting progress first could clip it against an older, smaller max.
            this.progressBar.setMax(levelTaskTotalCount);
            this.progressBar.setProgress(levelTaskFinishCount);
            TextBindingAdapter.setText(this.countView, finishCountText);
            TextBindingAdapter.setText(this.statusView, levelTaskTitle);
        }
    }
}
