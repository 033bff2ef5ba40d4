/*
 * Binds a study overview screen: a text, a task title with its next button, five included stat
 * layouts and an included loading state, each fed from a variable. Every setter stores its value,
 * ORs in one dirty bit and calls the same two inherited methods; w0 sets 0x400, which is part of
 * every mask in r0, and resets each include. r0 copies and clears the flags under the lock, pushes
 * each changed value into its view or include, then calls s0 on all six includes. mcallback8 holds
 * this binding as its listener and goes to the loading state; onClick retries the current
 * RetryAction, if any.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;
import app.conversation.LoadResult;
import app.conversation.RetryAction;
import callback.ClickHandler;

public final class StudyOverviewBinding extends LearnCardBinding implements ClickHandler.ClickListener {

    public static final ViewDataBinding.c_2 includes = new ViewDataBinding.c_2(13);
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // The loading_state include fills slot 10, the five stat layouts fill slots 5 to 9 in the
        // listed order, and the ids again and back map to slots 11 and 12 of the 13.
        includes.a(new String[]{"loading_state"}, new int[]{10}, new int[]{R.layout.loading_state}, 0);
        includes.a(new String[]{"layout_card_stat", "layout_group_card_stat", "layout_review_task_stat",
                "layout_subject_card_stat", "layout_subjects_card_stat"}, new int[]{5, 6, 7, 8, 9},
                new int[]{R.layout.layout_card_stat,
                R.layout.layout_group_card_stat,
                R.layout.layout_review_task_stat,
                R.layout.layout_subject_card_stat,
                R.layout.layout_subjects_card_stat}, 2);
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.again,11);
        viewsWithIds.put(R.id.back,12);
    }
    /**
     * Bits: 0x2 cardStat, 0x4 subjectCardStat, 0x8 task, 0x10 item, 0x20 text, 0x40 action, 0x80
     * subjectCardStat2, 0x100 groupCardStat, 0x200 duration, 0x400 full rebind from w0; the
     * all-ones start value is replaced by 0x400 when the constructor calls w0.
     */
    public long dirtyFlags = 0xffffffffffffffffl;
    public final LoadingStateBinding loadingState;
    public final android.widget.TextView mboundView1;
    public final CardStatBinding cardStatBinding;
    public final GroupCardStatBinding groupCardStatBinding;
    public final ReviewTaskStatBinding reviewTaskStatBinding;
    public final SubjectCardStatBindingBase subjectCardStatBinding;
    public final android.widget.TextView taskTitleText;
    /**
     * Created once in the constructor with this binding as its listener, and passed to
     * loadingState only on a full rebind.
     */
    public final ClickHandler mcallback8;

    public StudyOverviewBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private StudyOverviewBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[3]
            , (BaseSubjectListBinding) bindings[9]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.loadingState = (LoadingStateBinding) bindings[10];
        if (this.loadingState != null) {
            this.loadingState.r0 = this;
        }
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((android.widget.FrameLayout) bindings[2]).setTag(null);
        this.cardStatBinding = (CardStatBinding) bindings[5];
        if (this.cardStatBinding != null) {
            this.cardStatBinding.r0 = this;
        }
        this.groupCardStatBinding = (GroupCardStatBinding) bindings[6];
        if (this.groupCardStatBinding != null) {
            this.groupCardStatBinding.r0 = this;
        }
        this.reviewTaskStatBinding = (ReviewTaskStatBinding) bindings[7];
        if (this.reviewTaskStatBinding != null) {
            this.reviewTaskStatBinding.r0 = this;
        }
        this.subjectCardStatBinding = (SubjectCardStatBindingBase) bindings[8];
        if (this.subjectCardStatBinding != null) {
            this.subjectCardStatBinding.r0 = this;
        }
        this.taskTitleText = (android.widget.TextView) bindings[4];
        this.taskTitleText.setTag(null);
        // next and subjectList come from the superclass constructor, which fills them from
        // slots 3 and 9.
        this.next.setTag(null);
        if (this.subjectList != null) {
            this.subjectList.r0 = this;
        }
        root.setTag(R.id.dataBinding, this);
        // Assigned before w0 is called, so a rebind that follows already has the handler to pass
        // to loadingState.
        mcallback8 = new ClickHandler(this);
        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evtano.learn.model.CardStat cardStat = this.mCardStat;
        com.evtano.learn.model.SubjectCardStat subjectCardStat = this.mSubjectCardStat;
        com.evtano.learn.model.LearnTask task = this.mTask;
        LoadResult item = this.mItem;
        String text = this.mText;
        com.evtano.learn.model.SubjectCardStat subjectCardStat2 = this.mSubjectCardStat2;
        com.evtano.learn.model.GroupCardStat groupCardStat = this.mGroupCardStat;
        java.lang.Long duration = this.mDuration;

        // each included layout is shown only while its value is set
        boolean cardStatBoolean = (dirtyFlags & 0x402l) != 0 && (cardStat) != (null);
        // This flag comes from subjectCardStat, the value that goes to reviewTaskStatBinding, not
        // to subjectCardStatBinding.
        boolean subjectCardStatBoolean = (dirtyFlags & 0x404l) != 0 && (subjectCardStat) != (null);
        java.lang.String taskTitle = null;
        boolean taskBoolean = false;
        boolean subjectCardStat2Boolean = (dirtyFlags & 0x480l) != 0 && (subjectCardStat2) != (null);
        boolean groupCardStatBoolean = (dirtyFlags & 0x500l) != 0 && (groupCardStat) != (null);
        // Example: setDuration(null) sets 0x200, so durationBoolean is false and the subjects list
        // include receives false with a null duration; setDuration(5000L) gives true.
        boolean durationBoolean = (dirtyFlags & 0x600l) != 0 && (duration) != (null);

        // For a null task, taskBoolean stays false and taskTitle null, and both the title text and
        // next receive that same false.
        if ((dirtyFlags & 0x408l) != 0) {
            taskBoolean = ((task) != (null));

            if (taskBoolean) {
                taskTitle = task.getTitle();
            }
        }
        if ((dirtyFlags & 0x410l) != 0) {
            this.loadingState.setItem(item);
        }
        if ((dirtyFlags & 0x400l) != 0) {
            // Only the full-rebind bit reaches this call, since mcallback8 never changes after
            // construction.
            this.loadingState.setLoadingState(mcallback8);
        }
        if ((dirtyFlags & 0x420l) != 0) {
            TextBindingAdapter.setText(this.mboundView1, text);
        }
        // Each stat include is passed its presence flag before its value; cardStat goes to slot 5,
        // groupCardStat to 6, subjectCardStat to the review task stat at 7, subjectCardStat2 to
        // the subject card stat at 8, and duration to the subjects list at 9.
        if ((dirtyFlags & 0x402l) != 0) {
            androidx.activity.k_2.I(this.cardStatBinding.l0, cardStatBoolean);
            this.cardStatBinding.setCardStat(cardStat);
        }
        if ((dirtyFlags & 0x500l) != 0) {
            androidx.activity.k_2.I(this.groupCardStatBinding.l0, groupCardStatBoolean);
            this.groupCardStatBinding.setGroupCardStat(groupCardStat);
        }
        if ((dirtyFlags & 0x404l) != 0) {
            androidx.activity.k_2.I(this.reviewTaskStatBinding.l0, subjectCardStatBoolean);
            this.reviewTaskStatBinding.setStat(subjectCardStat);
        }
        if ((dirtyFlags & 0x480l) != 0) {
            androidx.activity.k_2.I(this.subjectCardStatBinding.l0, subjectCardStat2Boolean);
            this.subjectCardStatBinding.setStat(subjectCardStat2);
        }
        if ((dirtyFlags & 0x408l) != 0) {
            TextBindingAdapter.setText(this.taskTitleText, taskTitle);
            androidx.activity.k_2.I(this.taskTitleText, taskBoolean);
            androidx.activity.k_2.I(this.next, taskBoolean);
        }
        if ((dirtyFlags & 0x600l) != 0) {
            androidx.activity.k_2.I(this.subjectList.l0, durationBoolean);
            this.subjectList.setDuration(duration);
        }
        // s0 is called on all six includes on every r0, whichever bits were set, and only after
        // each has been handed its new values.
        cardStatBinding.s0();
        groupCardStatBinding.s0();
        reviewTaskStatBinding.s0();
        subjectCardStatBinding.s0();
        subjectList.s0();
        loadingState.s0();
    }
    @Override
    public final void setCardStat(com.evtano.learn.model.CardStat CardStat) {
        this.mCardStat = CardStat;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setDuration(java.lang.Long Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            dirtyFlags |= 0x200l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setGroupCardStat(com.evtano.learn.model.GroupCardStat GroupCardStat) {
        this.mGroupCardStat = GroupCardStat;
        synchronized(this) {
            dirtyFlags |= 0x100l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x20l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setItem(LoadResult Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x10l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setTask(com.evtano.learn.model.LearnTask Task) {
        this.mTask = Task;
        synchronized(this) {
            dirtyFlags |= 0x8l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setAction(RetryAction Action) {
        // onClick reads mAction when the click happens, so the action retried is the one most
        // recently set.
        this.mAction = Action;
        synchronized(this) {
            dirtyFlags |= 0x40l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setSubjectCardStat(com.evtano.learn.model.SubjectCardStat SubjectCardStat) {
        this.mSubjectCardStat = SubjectCardStat;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setSubjectCardStat2(com.evtano.learn.model.SubjectCardStat SubjectCardStat2) {
        this.mSubjectCardStat2 = SubjectCardStat2;
        synchronized(this) {
            dirtyFlags |= 0x80l;
        }
        P();
        super.A0();
    }
    @Override
    public final void onClick() {
        // With no action set, a click does nothing.
        RetryAction conversation = mAction;
        final boolean conversationJavaLangObjectNull = (conversation) != (null);
        if (conversationJavaLangObjectNull) {
            conversation.retry();
        }
    }
    @Override
    public final boolean u0() {
        // Checks this binding's flags first, then each include in the same order r0 finishes them,
        // returning at the first one with pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (cardStatBinding.u0()) {
            return true;
        }
        if (groupCardStatBinding.u0()) {
            return true;
        }
        if (reviewTaskStatBinding.u0()) {
            return true;
        }
        if (subjectCardStatBinding.u0()) {
            return true;
        }
        if (subjectList.u0()) {
            return true;
        }
        if (loadingState.u0()) {
            return true;
        }
        return false;
    }
    @Override
    public final void w0() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them, so pending setter bits are dropped;
            // 0x400 alone still matches every mask, so no view is skipped.
            dirtyFlags = 0x400l;
        }
        cardStatBinding.w0();
        groupCardStatBinding.w0();
        reviewTaskStatBinding.w0();
        subjectCardStatBinding.w0();
        subjectList.w0();
        loadingState.w0();
        super.A0();
    }
}
