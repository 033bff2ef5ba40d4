/*
 * Binds a quiz answer screen to a quiz and a title string. setQuiz and setTitle store their values
 * and set bits 0x2 and 0x4. w0 sets a full rebind and forwards w0 to the included draw-toolbar
 * binding. r0 clears the flags under the lock and reads the question's title and parse from the
 * quiz. It writes the question values, the title, and a flag for whether that title is non-empty,
 * each only when its bits were set. u0 also counts pending work in the toolbar binding.
 */
package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtatec.iink.databinding.EditorViewBinding;
import com.evtano.learn.R;
import com.evtano.learn.model.BaseQuiz;
import com.evtano.learn.model.Question;
import com.evtano.learn.model.Quiz;

public final class QuizAnswerBinding extends QuizBinding5  {
    public static final ViewDataBinding.c_2 INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    static  {
        INCLUDES = new ViewDataBinding.c_2(12);
        // Slot 8 holds the included layout_draw_toolbar binding, which is passed to the superclass
        // constructor as a ToolbarBinding.
        INCLUDES.a(new String[]{"layout_draw_toolbar"}, new int[]{8}, new int[]{R.layout.layout_draw_toolbar}, 1);
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.editor, 7);
        VIEWS_BY_ID.put(R.id.question, 9);
        VIEWS_BY_ID.put(R.id.parse, 10);
        VIEWS_BY_ID.put(R.id.answer, 11);
    }

    public final TextView contentView;
    public long dirtyFlags;

    public final TextView parseView;
    public final TextView titleView;
    public QuizAnswerBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 12, INCLUDES, VIEWS_BY_ID));
    }

    private QuizAnswerBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 7 is wrapped in an EditorViewBinding only when the editor view was found; otherwise
        // the superclass receives null for it.
        super(bindingComponent, root, (ImageView) bindings[11], bindings[7] != null ? EditorViewBinding.bind((View) bindings[7]) : null, (FrameLayout) bindings[0], (TextView) bindings[4], (LinearLayout) bindings[1], (ScrollView) bindings[10], (ScrollView) bindings[9], (ToolbarBinding) bindings[8]);
        this.dirtyFlags = -1L;
        this.frame.setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[5];
        this.contentView.setTag(null);
        this.parseView = (TextView) bindings[6];
        this.parseView.setTag(null);
        this.label.setTag(null);
        this.content.setTag(null);
        ViewDataBinding toolbar = this.topBar;
        // The toolbar binding's r0 field is set to this only when that binding exists.
        if (toolbar != null) {
            toolbar.r0 = this;
        }
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseQuiz quiz = this.mQuiz;
        String title = this.mTitle;
        String questionTitle = null;
        // Bit 0x2 marks the quiz, bit 0x4 the title, bit 0x8 a full rebind.
        long quizFlags = flags & 10;
        String parse;
        if (quizFlags != 0L) {
            Question question;
            // A null quiz, or a quiz with no question, leaves both questionTitle and parse null,
            // and those nulls are still written to the views.
            if (quiz != null) {
                question = quiz.getQuestion();
            } else {
                question = null;
            }
            if (question != null) {
                questionTitle = question.getTitle();
                parse = question.getParse();
            } else {
                parse = null;
            }
        } else {
            parse = null;
        }
        boolean hasTitle = false;
        long titleFlags = flags & 12;
        // An empty title counts as absent: "" and null give false, while "Chapter 1" gives true.
        if (titleFlags != 0L && (title != null ? title.length() : 0) > 0) {
            hasTitle = true;
        }
        if (quizFlags != 0L) {
            androidx.activity.k_2.C(this.titleView, questionTitle);
            androidx.activity.k_2.D(this.parseView, parse);
            androidx.activity.k_2.C(this.label, questionTitle);
        }
        if (titleFlags != 0L) {
            TextBindingAdapter.setText(this.contentView, title);
            androidx.activity.k_2.I(this.contentView, hasTitle);
        }
        // Runs on every pass, whatever bits were set.
        topBar.s0();
    }

    @Override
    public final void setQuiz(Quiz quiz) {
        this.mQuiz = quiz;
        synchronized (this) {
            // OR-ing keeps a title bit or full-rebind bit set by an earlier call.
            this.dirtyFlags |= 2;
        }
        P();
        A0();
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        P();
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked only after this binding's lock has been released.
        if (topBar.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.topBar.w0();
        A0();
    }
}
