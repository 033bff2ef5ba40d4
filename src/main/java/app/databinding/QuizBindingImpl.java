/*
 * Concrete quiz binding that shows the question title of the bound Quiz in its title view. setQuiz
 * stores the quiz and sets bit 0x1 of dirtyFlags, and w0 sets the full-rebind bit 0x2. r0 clears
 * the flags under the lock and recomputes the title when either bit is set, while u0 reports
 * whether any bit is pending.
 */
package app.databinding;

import android.view.View;

import com.evtano.learn.model.Question;
import com.evtano.learn.model.Quiz;

public final class QuizBindingImpl extends QuizBinding8 {
    
    public static final android.util.SparseIntArray viewIdMap;
    
    static {
        // Maps each view id to its slot in the bindings array, and the constructor reads those
        // same slots; slots 0 and 1 are not listed here and are cast to the container and the
        // title view.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.evtano.learn.R.id.scroll, 2);
        viewIdMap.put(com.evtano.learn.R.id.rv_answer, 3);
        viewIdMap.put(com.evtano.learn.R.id.zoom_in, 4);
        viewIdMap.put(com.evtano.learn.R.id.zoom_out, 5);
    }

    public long dirtyFlags = -1L;
    
    public QuizBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.y0(bindingComponent, root, 6, null, viewIdMap));
    }
    
    private QuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , ((android.widget.LinearLayout) bindings[0])
            , ((androidx.recyclerview.widget.RecyclerView) bindings[3])
            , ((androidx.core.widget.NestedScrollView) bindings[2])
            , ((android.widget.TextView) bindings[1])
            , ((android.widget.ImageButton) bindings[4])
            , ((android.widget.ImageButton) bindings[5])
            );
        this.answerContainer.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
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
    public final void setQuiz(Quiz Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        P();
        A0();
    }
    
    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mQuiz is read through a BaseQuiz variable, which compiles only because Quiz is
        // assignable to BaseQuiz.
        com.evtano.learn.model.BaseQuiz quiz = this.mQuiz;
        Question question = null;
        java.lang.String questionTitle = null;
    
        // Walks from quiz to question to title and stops at the first null. A null quiz, or a quiz
        // whose question is null, leaves questionTitle null, and that null is still passed on to
        // the title view below.
        if ((dirtyFlags & 0x3L) != 0) {
        
            // read quiz != null
            boolean QuizJavaLangObjectNull = false;
            QuizJavaLangObjectNull = (quiz) != (null);
            if (QuizJavaLangObjectNull) {
            
                // read quiz.question
                question = quiz.getQuestion();
            }
        
            if ((question) != (null)) {
                // read quiz.question.title
                questionTitle = question.getTitle();
            }
        }
    
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.activity.k_2.C(this.tvTitle, questionTitle);
        }
    }
}
