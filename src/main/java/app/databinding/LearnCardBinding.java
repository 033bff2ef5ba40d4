/*
 * Abstract binding for fragment_card_stat that holds three buttons, an included subject list
 * binding and nine variables. Each variable has an abstract setter left to subclasses and a getter
 * that returns the last stored value. bind hands a view and that layout id to ViewDataBinding.p0
 * and casts the result, so a result of any other binding type fails with ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.model.CardStat;
import com.evtano.learn.model.GroupCardStat;
import com.evtano.learn.model.LearnTask;
import com.evtano.learn.model.SubjectCardStat;

public abstract class LearnCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button again;
    public final Button back;
    public final Button next;
    public final BaseSubjectListBinding subjectList;
    protected GroupCardStat mGroupCardStat;
    protected CardStat mCardStat;
    protected RetryAction mAction;
    protected LearnTask mTask;
    protected LoadResult mItem;
    /**
     * getSubjectCardStat2 and getSubjectCardStat read different fields, so the two values are
     * independent of each other.
     */
    protected SubjectCardStat mSubjectCardStat2;
    protected SubjectCardStat mSubjectCardStat;
    /**
     * This is a boxed Long, so getDuration returns null until a value is stored.
     */
    protected Long mDuration;
    protected String mText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Buttons are stored by position: the first becomes again, the second back and the third next.
     * Callers must keep that order.
     */
    public LearnCardBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, Button thirdButton, BaseSubjectListBinding subjectList) {
        super(_root, 1, _bindingComponent);
        this.again = firstButton;
        this.back = secondButton;
        this.next = thirdButton;
        this.subjectList = subjectList;
    }

    public abstract void setGroupCardStat(GroupCardStat groupCardStat);

    public abstract void setCardStat(CardStat cardStat);

    public abstract void setTask(LearnTask task);

    public abstract void setItem(LoadResult item);

    public abstract void setSubjectCardStat2(SubjectCardStat subjectCardStat);

    public abstract void setSubjectCardStat(SubjectCardStat subjectCardStat);

    public abstract void setDuration(Long duration);

    public abstract void setText(String text);

    public abstract void setAction(RetryAction action);

    public GroupCardStat getGroupCardStat() {
        return mGroupCardStat;
    }

    public CardStat getCardStat() {
        return mCardStat;
    }

    public RetryAction getAction() {
        return mAction;
    }

    public LearnTask getTask() {
        return mTask;
    }

    public LoadResult getItem() {
        return mItem;
    }

    public SubjectCardStat getSubjectCardStat2() {
        return mSubjectCardStat2;
    }

    public SubjectCardStat getSubjectCardStat() {
        return mSubjectCardStat;
    }

    public Long getDuration() {
        return mDuration;
    }

    public String getText() {
        return mText;
    }

    /** Binds a view inflated from fragment_card_stat. */
    public static LearnCardBinding bind(android.view.View view) {
        return (LearnCardBinding) androidx.databinding.ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_card_stat, null);
    }
}
