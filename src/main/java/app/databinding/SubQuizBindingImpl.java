/*
 * Concrete sub-quiz binding that feeds a SubQuiz and two texts into its own title view and into an
 * included layout_answer binding held as answer. Each setter stores a value, sets one dirtyFlags
 * bit and calls P and A0. r0 snapshots and clears the bits, pushes the changed values and calls
 * answer.s0 at the end. w0 and u0 also forward to the included binding, so a full rebind or a
 * pending change there counts for this binding too.
 */
package app.databinding;

import android.view.View;

import com.evtano.learn.model.Question;

public final class SubQuizBindingImpl extends SubQuizBinding {
    
    public static final androidx.databinding.ViewDataBinding.c_2 includes;
    
    public static final android.util.SparseIntArray viewIdMap;
    
    static {
        // Registers layout_answer as an include at bindings index 3, which is the slot the
        // constructor later casts to TableBinding.
        includes = new androidx.databinding.ViewDataBinding.c_2(5);
        includes.a(
            new String[] {"layout_answer"},
            new int[] {3},
            new int[] {com.evtano.learn.R.layout.layout_answer},
            1);
        viewIdMap = new android.util.SparseIntArray();
        // The option list sits at index 4, while indices 0 to 2 are cast to the scroll view, a
        // LinearLayout and the title view.
        viewIdMap.put(com.evtano.learn.R.id.options, 4);
    }

    /**
     * The bits are title text 0x1, sequence text 0x2 and sub-quiz 0x4, plus 0x8, which w0 sets for
     * a full rebind.
     */
    public long dirtyFlags = -1L;
    public final TableBinding answer;
    
    public SubQuizBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.y0(bindingComponent, root, 5, includes, viewIdMap));
    }
    
    private SubQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , ((androidx.core.widget.NestedScrollView) bindings[0])
            , ((androidx.recyclerview.widget.RecyclerView) bindings[4])
            , ((android.widget.TextView) bindings[2])
            );
        this.scrollView.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.answer = (TableBinding) bindings[3];
        if (this.answer != null) {
            this.answer.r0 = this;
        }
        this.titleView.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }
    
    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Forwards the full rebind to the included answer binding as well.
        answer.w0();
        A0();
    }
    
    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also makes this binding report as pending.
        if (answer.u0()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void setSubQuiz(com.evtano.learn.model.SubQuiz SubQuiz) {
        this.mSubQuiz = SubQuiz;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        P();
        A0();
    }
    @Override
    public final void setSequenceText(java.lang.CharSequence SequenceText) {
        this.mSequenceText = SequenceText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        P();
        A0();
    }
    @Override
    public final void setTitleText(java.lang.CharSequence TitleText) {
        this.mTitleText = TitleText;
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
        java.lang.CharSequence titleText = this.mTitleText;
        java.lang.CharSequence sequenceText = this.mSequenceText;
        java.lang.String answerParse = null;
        Question question = null;
        java.lang.String questionTitle = null;
        com.evtano.learn.model.SubQuiz subQuiz = this.mSubQuiz;
        boolean subQuizHasCheck = false;
    
        // A null sub-quiz leaves hasCheck false and question null, and a null question leaves both
        // parse and title null; these defaults are still applied in the branch below.
        if ((dirtyFlags & 0xcL) != 0) {
        
            if (subQuiz != null) {
                // read subQuiz.hasCheck
                subQuizHasCheck = subQuiz.getHasCheck();
                // read subQuiz.question
                question = subQuiz.getQuestion();
            }
        
            if (question != null) {
                // read subQuiz.question.parse
                answerParse = question.getParse();
                // read subQuiz.question.title
                questionTitle = question.getTitle();
            }
        }
    
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.activity.k_2.I(this.answer.l0, subQuizHasCheck);
            this.answer.setLeftText(answerParse);
            androidx.activity.k_2.C(this.titleView, questionTitle);
        }
        // The sequence text goes to the included binding's setTitle and the title text to its
        // setSubtitle, each guarded by its own bit plus 0x8. After only setTitleText the flags are
        // 0x1, so only the 0x9 branch runs.
        if ((dirtyFlags & 0xaL) != 0) {
            this.answer.setTitle(sequenceText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.answer.setSubtitle(titleText);
        }
        // This call runs on every pass, outside the flag checks.
        this.answer.s0();
    }
}
