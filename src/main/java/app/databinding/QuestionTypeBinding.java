/*
 * Shows one QuestionType as three lines of text: its name, a formatted question count and a
 * formatted total score. setContent stores the object in this class's own mContent field and sets
 * dirty bit 0x1. r0 snapshots and clears the flags. When bit 0x1 or the full-refresh bit 0x2 is
 * set, it reads the three values once, formats two of them through string resources, and passes
 * all three to TextBindingAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.QuestionType;

import adapters.TextBindingAdapter;

public final class QuestionTypeBinding extends SimpleBinding2  {

    // views
    @NonNull
    public final android.widget.TextView tvQuestionName;
    @NonNull
    public final android.widget.TextView tvQuestionCount;
    @NonNull
    public final android.widget.TextView tvQuestionScore;
    /**
     * Starts at -1, but the constructor's call to w0 replaces it with 0x2, so the first r0 pass
     * still formats and sets all three texts.
     */
    public long dirtyFlags = -1;
    /** The question type shown; the base class's content is a view, not this data. */
    protected QuestionType mContent;

    public QuestionTypeBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the LinearLayout root, and slots 1 to 3 are the name, count and
        // score text views.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 4, null, null));
    }
    private QuestionTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the superclass receives only the root and the component; the three text views are
        // resolved in this constructor instead.
        super(root, bindingComponent
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.tvQuestionName = (android.widget.TextView) bindings[1];
        this.tvQuestionName.setTag(null);
        this.tvQuestionCount = (android.widget.TextView) bindings[2];
        this.tvQuestionCount.setTag(null);
        this.tvQuestionScore = (android.widget.TextView) bindings[3];
        this.tvQuestionScore.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionType question = mContent;
        java.lang.String tvQuestionScoreAndroidStringScoreFormatContentTotalScoreStr = null;
        java.lang.String contentTotalScoreStr = null;
        int contentQuestionCount = 0;
        java.lang.String tvQuestionCountAndroidStringQuestionCountFormatQuestionCount = null;
        java.lang.String contentQuestionTypeName = null;

        // With a null question, the name and score string stay null and the count stays 0. The
        // count line is still formatted with 0, and the score format receives a null argument.
        if ((dirtyFlags & 0x3L) != 0) {
                if (question != null) {
                    contentQuestionTypeName = question.getName();
                    contentTotalScoreStr = question.getTotalScoreStr();
                    contentQuestionCount = question.getQuestionCount();
                }
                // Each format string is taken from its target view's own resources at bind time,
                // so it follows that view's configuration.
                tvQuestionScoreAndroidStringScoreFormatContentTotalScoreStr = String.format(tvQuestionScore.getResources().getString(R.string.score_format), contentTotalScoreStr);
                tvQuestionCountAndroidStringQuestionCountFormatQuestionCount = String.format(tvQuestionCount.getResources().getString(R.string.question_count_format), Integer.valueOf(contentQuestionCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.tvQuestionName, contentQuestionTypeName);
                TextBindingAdapter.setText(this.tvQuestionCount, tvQuestionCountAndroidStringQuestionCountFormatQuestionCount);
                TextBindingAdapter.setText(this.tvQuestionScore, tvQuestionScoreAndroidStringScoreFormatContentTotalScoreStr);
        }
    }

    public QuestionType getContent() {
        return mContent;
    }

    /**
     * Only setting the bit is done under the lock. r0 reads mContent after taking the lock, so it
     * binds whatever value was last stored before that pass.
     */
    public void setContent(QuestionType content) {
        this.mContent = content;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        P();
        A0();
    }
}
