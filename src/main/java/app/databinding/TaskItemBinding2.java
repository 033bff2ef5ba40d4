package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Task;

public final class TaskItemBinding2 extends BaseTaskBinding {
    /**
     * Maps four layout ids to slots 8 to 11 of the 12-slot array; the casts in the constructor
     * depend on these indexes.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ic, 8);
        sViewsWithIds.put(R.id.layout_stat, 9);
        sViewsWithIds.put(R.id.state, 10);
        sViewsWithIds.put(R.id.start, 11);
    }
    public long dirtyFlags = -1L;

    public TaskItemBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
            root, 12, null, sViewsWithIds));
    }

    private TaskItemBinding2(DataBindingComponent bindingComponent, View root, Object[] result) {
        // This layout supplies no view for the third argument, so null is passed there.
        super(bindingComponent, root,
                (TextView)result[2]
                , (ImageView)result[8]
                , null
                , (TextView)result[1]
                , (TextView)result[3]
                , (Button)result[11]
                , (TextView)result[5]
                , (TextView)result[10]
                , (TextView)result[4]
                , (TextView)result[6]
                , (TextView)result[7]
            );
        LinearLayout layoutStat =
            (LinearLayout)result[9]
            ;
        this.index.setTag(null);
        ((ConstraintLayout) result[0]).setTag(null);
        this.scoreText.setTag(null);
        this.timeText.setTag(null);
        this.typeText.setTag(null);
        this.explanationText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        // Stores into mDescription under bit 0x4, which executeBindings routes to typeText; the
        // field a setter writes, not its name, decides the view.
        this.mDescription = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setSpannedText(SpannedString spannedText) {
        // Bit 0x8 routes the spanned text to explanationText.
        this.mSpannedText = spannedText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setTask(Task task) {
        // Bit 0x80 makes the next pass re-read every Task property.
        this.mTask = task;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setDescription(String description) {
        // Fills mAnswer under bit 0x10, which is bound to noteText.
        this.mAnswer = description;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setAnswer(String answer) {
        // Fills mTitle under bit 0x20, which is bound to statusText.
        this.mTitle = answer;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String descriptionString = mDescription;
        CharSequence spannedTextObj = mSpannedText;
        String answerString = mAnswer;
        String titleString = mTitle;
        Task task = this.mTask;
        // Stays false unless the task branch sets it. Each length test below needs its own bit or
        // 0x100, and a null or empty string gives false.
        boolean todoInfoVisible = false;
        // read description.length() > 0
        boolean descriptionVisible = (dirtyFlags & 0x104L) != 0L && (descriptionString != null ? descriptionString.length() : 0) > 0;
        // read spannedText.length() > 0
        boolean spannedTextVisible = (dirtyFlags & 0x108L) != 0L && (spannedTextObj != null ? spannedTextObj.length() : 0) > 0;
        // read answer.length() > 0
        boolean answerVisible = (dirtyFlags & 0x110L) != 0L ? (answerString != null ? answerString.length() : 0) > 0 : false;
        // read title.length() > 0
        boolean titleVisible = (dirtyFlags & 0x120L) != 0L ? (titleString != null ? titleString.length() : 0) > 0 : false;
        String taskAvgScore = null;
        long taskDirty = dirtyFlags & 0x180L;
        String taskTodoInfo;
        boolean notFinished;
        String scoreString;
        boolean finished;
        String taskName;
        // A null task yields null texts and finished false, so it is treated as unfinished.
        if (taskDirty != 0L) {
            if (task != null) {
                // read task.finish
                finished = task.isFinish();
                // read task.avgScore
                taskAvgScore = task.getAvgScore();
                // read task.taskName
                taskName = task.getTaskName();
                // read task.todoInfo
                taskTodoInfo = task.getTodoInfo();
            } else {
                taskTodoInfo = null;
                taskAvgScore = null;
                taskName = null;
                finished = false;
            }
            if (taskDirty != 0L) {
                // A finished task adds 0x400, which opens the avgScore length test; an unfinished
                // one adds 0x200.
                if (finished) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // The score text is formatted from R.string.score_format with avgScore on every task
            // pass, using timeText's resources, even when it will not be shown.
            notFinished = !finished;
            // read String.format(@string/score_format, task.avgScore)
            scoreString = String.format(timeText.getResources().getString(R.string.score_format), taskAvgScore);
            if ((dirtyFlags & 0x180L) != 0L) {
                if (notFinished) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            taskTodoInfo = null;
            taskName = null;
            scoreString = null;
            finished = false;
            notFinished = false;
        }
        // read task.avgScore.length() > 0
        boolean scoreVisible = (dirtyFlags & 0x400L) != 0L && (taskAvgScore != null ? taskAvgScore.length() : 0) > 0;
        // read task.todoInfo.length() > 0
        boolean todoInfoNotEmpty = (dirtyFlags & 0x1000L) != 0L && (taskTodoInfo != null ? taskTodoInfo.length() : 0) > 0;
        long taskBindDirty = dirtyFlags & 0x180L;
        if (taskBindDirty != 0L) {
            // the score is shown only for finished tasks, the todo info only for unfinished ones
            if (!finished) {
                scoreVisible = false;
            }
            if (notFinished) {
                todoInfoVisible = todoInfoNotEmpty;
            }
        } else {
            // With no task change, scoreVisible is forced false, but the score view is not written
            // either, because the next block is skipped.
            scoreVisible = false;
        }
        if (taskBindDirty != 0L) {
            TextBindingAdapter.setText(this.index, taskTodoInfo);
            k_2.I(this.index, todoInfoVisible);
            TextBindingAdapter.setText(this.scoreText, taskName);
            TextBindingAdapter.setText(this.timeText, scoreString);
            k_2.I(this.timeText, scoreVisible);
        }
        if ((0x104L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.typeText, descriptionString);
            k_2.I(this.typeText, descriptionVisible);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            TextBindingAdapter.setText(this.explanationText, spannedTextObj);
            k_2.I(this.explanationText, spannedTextVisible);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            TextBindingAdapter.setText(this.statusText, titleString);
            k_2.I(this.statusText, titleVisible);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            TextBindingAdapter.setText(this.noteText, answerString);
            k_2.I(this.noteText, answerVisible);
        }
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
            // Bit 0x100 is in every mask, so the next pass re-reads all six inputs and rebinds
            // each view.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
}
