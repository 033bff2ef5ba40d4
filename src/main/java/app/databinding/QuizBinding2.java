/*
 * Binds a Quiz to three TextViews inside a LinearLayout: question type name, "#"-prefixed code and
 * a formatted error count. setQuiz sets bit 0 and invalidateAll sets bit 1. executeBindings reads
 * the quiz's question and error count, derives the texts and two booleans, and writes them when
 * either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Question;
import com.evtano.learn.model.QuestionType;
import com.evtano.learn.model.Quiz;

import adapters.TextBindingAdapter;

public final class QuizBinding2 extends BaseQuizBinding {
    // bit 0: quiz changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;
    public final TextView typeText;
    public final TextView codeText;
    public final TextView errorCountText;

    public QuizBinding2(View view, DataBindingComponent bindingComponent) {
        // Four slots are found by binding tag only (no id map): the container at 0 and the three
        // texts at 1 to 3.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private QuizBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0]);
        container.setTag(null);
        // These TextViews are declared here rather than in BaseQuizBinding, so they are assigned
        // after the super call.
        typeText = (TextView) bindings[1];
        typeText.setTag(null);
        codeText = (TextView) bindings[2];
        codeText.setTag(null);
        errorCountText = (TextView) bindings[3];
        errorCountText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Quiz quiz = this.mQuiz;
        boolean hasCode = false;
        String typeName = null;
        // The mask 3 covers bit 0 (quiz changed) and bit 1 (invalidate all).
        long quizDirty = dirtyFlags & 3L;
        boolean hasErrorCount;
        String errorCountLabel;
        String codeLabel;
        if (quizDirty != 0L) {
            Question question;
            Integer errorCount;
            // A null quiz gives a null question and error count. A null question in turn gives a
            // null type and code, so every text and flag has a defined value.
            if (quiz != null) {
                question = quiz.getQuestion();
                errorCount = quiz.getErrorCount();
            } else {
                question = null;
                errorCount = null;
            }
            QuestionType questionType;
            String code;
            if (question != null) {
                questionType = question.getQuestionType();
                code = question.getCode();
            } else {
                code = null;
                questionType = null;
            }
            // hasErrorCount is true exactly when the quiz supplied a non-null count, including 0.
            hasErrorCount = errorCount != null;
            // The count is formatted from a string resource. For a null count the argument is
            // null, so what appears depends on the format's conversion.
            errorCountLabel = String.format(
                    errorCountText.getResources().getString(R.string.error_count_format), errorCount);
            if (questionType != null) {
                typeName = questionType.getName();
            }
            // For code "A12" the label is "#A12". For a null code the concatenation gives "#null",
            // while hasCode stays false.
            codeLabel = "#" + code;
            if (code != null) {
                hasCode = true;
            }
        } else {
            hasErrorCount = false;
            errorCountLabel = null;
            codeLabel = null;
        }
        if (quizDirty != 0L) {
            // All five writes share the quizDirty guard, so the text and its accompanying flag are
            // always updated together.
            TextBindingAdapter.setText(typeText, typeName);
            TextBindingAdapter.setText(codeText, codeLabel);
            androidx.activity.k_2.I(codeText, hasCode);
            TextBindingAdapter.setText(errorCountText, errorCountLabel);
            androidx.activity.k_2.I(errorCountText, hasErrorCount);
        }
    }

    @Override
    public final void setQuiz(Quiz quiz) {
        this.mQuiz = quiz;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 2 discards the quiz bit, but mask 3 still includes bit 1, so
            // the whole view is refreshed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
