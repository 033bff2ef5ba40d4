package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;
import com.evtano.learn.model.Task;

public final class TaskItemBinding extends BaseTaskBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six views found by id take slots 8 to 13; slots 0 to 7 are the root and the seven bound
        // TextViews.
        sViewsWithIds.put(R.id.ic, 8);
        sViewsWithIds.put(R.id.layout_stat, 9);
        sViewsWithIds.put(R.id.state, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.start, 12);
        sViewsWithIds.put(R.id.line, 13);
    }

    public TaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, one for each index from 0 to 13 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[8], (View) bindings[13],
                (TextView) bindings[1], (TextView) bindings[3], (Button) bindings[12], (TextView) bindings[5],
                (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7]);
        // views without a field are still type-checked
        Barrier barrier = (Barrier) bindings[11];
        LinearLayout layoutStat = (LinearLayout) bindings[9];
        this.statusText.setTag(null);
        this.explanationText.setTag(null);
        this.index.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.index.setTag(null);
        this.typeText.setTag(null);
        this.timeText.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x104, 0x108, 0x110, 0x120, 0x180) includes
                // 0x100, so this one bit refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTask(@Nullable com.evtano.learn.model.Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setAnswer(@Nullable java.lang.String Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setSpannedText(@Nullable android.text.SpannedString SpannedText) {
        this.mSpannedText = SpannedText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.CharSequence spannedText = mSpannedText;
        java.lang.String description = mDescription;
        java.lang.String answer = mAnswer;
        com.evtano.learn.model.Task task = mTask;
        boolean todoVisible = false;
        // Each visibility flag is true only when its bit or full rebind is set and its string is
        // non-empty; a title of "" or null gives false. The null checks guard length(), and the
        // answer line's ternary gives the same result as the && form.
        boolean titleVisible = (dirtyFlags & 0x104L) != 0 && (title != null ? title.length() : 0) > 0;
        boolean descriptionVisible = (dirtyFlags & 0x110L) != 0 && (description != null ? description.length() : 0) > 0;
        boolean answerVisible = (dirtyFlags & 0x120L) != 0 ? (answer != null ? answer.length() : 0) > 0 : false;
        java.lang.String itemAvgScore = null;
        java.lang.String todoInfo = null;
        java.lang.String scoreText = null;
        java.lang.String itemTaskName = null;
        boolean itemFinish = false;
        boolean itemNotFinish = false;

        // A task change or full rebind re-reads all four task values; with a null task, finish
        // stays false and the three strings stay null.
        if ((dirtyFlags & 0x180L) != 0) {
                if (task != null) {
                    // read task.finish
                    itemFinish = task.isFinish();
                    // read task.avgScore
                    itemAvgScore = task.getAvgScore();
                    // read task.taskName
                    itemTaskName = task.getTaskName();
                    // read task.todoInfo
                    todoInfo = task.getTodoInfo();
                }
                // The finished state is recorded in the local flags: 0x400 when finished and 0x200
                // otherwise; 0x400 later gates scoreVisible.
                if (itemFinish) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                itemNotFinish = !itemFinish;
                // The format string is read from scoreText's resources; a null avgScore still
                // yields a formatted string, which is displayed but hidden.
                scoreText = String.format(this.scoreText.getResources().getString(R.string.score_format), itemAvgScore);
                if (itemNotFinish) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
        }
        // Example: a finished task with avgScore "85" has 0x400 set and a length of 2, so
        // scoreVisible is true; an unfinished task never sets 0x400, so it is false whatever the
        // score.
        boolean scoreVisible = (dirtyFlags & 0x400L) != 0 && (itemAvgScore != null ? itemAvgScore.length() : 0) > 0;
        boolean todoInfoNotEmpty = (dirtyFlags & 0x1000L) != 0 && (todoInfo != null ? todoInfo.length() : 0) > 0;
        // Outside a task change, scoreVisible is forced false, but it is read only inside the
        // 0x180 block, so what is shown does not change.
        if ((dirtyFlags & 0x180L) != 0) {
            if (!itemFinish) {
                scoreVisible = false;
            }
            if (itemNotFinish) {
                todoVisible = todoInfoNotEmpty;
            }
        }
        else {
            scoreVisible = false;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextBindingAdapter.setText(this.noteText, todoInfo);
            androidx.activity.k_2.I(this.noteText, todoVisible);
            TextBindingAdapter.setText(this.index, itemTaskName);
            TextBindingAdapter.setText(this.scoreText, scoreText);
            androidx.activity.k_2.I(this.scoreText, scoreVisible);
        }
        // Title drives explanationText, answer drives typeText and description drives statusText;
        // each has its own mask, so one setter touches only its own view.
        if ((dirtyFlags & 0x104L) != 0) {
            TextBindingAdapter.setText(this.explanationText, title);
            androidx.activity.k_2.I(this.explanationText, titleVisible);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // spannedText goes to timeText without a visibility rule.
            TextBindingAdapter.setText(this.timeText, spannedText);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextBindingAdapter.setText(this.typeText, answer);
            androidx.activity.k_2.I(this.typeText, answerVisible);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextBindingAdapter.setText(this.statusText, description);
            androidx.activity.k_2.I(this.statusText, descriptionVisible);
        }
    }

    // dirty flag: 0x4 title, 0x8 spannedText, 0x10 description, 0x20 answer, 0x80 task, 0x100 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
