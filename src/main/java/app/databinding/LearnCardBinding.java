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

/**
 * Base for the learn card; passes 1 observable field to the superclass, unlike the sibling
 * bindings with 0.
 */
public abstract class LearnCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    /**
     * The subject list is an included binding, not a plain view.
     */
    public final BaseSubjectListBinding subjectList;
    public GroupCardStat mGroupCardStat;
    public CardStat mCardStat;
    public RetryAction mAction;
    public LearnTask mTask;
    public LoadResult mItem;
    public SubjectCardStat mSubjectCardStat2;
    public SubjectCardStat mSubjectCardStat;
    public Long mDuration;
    public String mText;

    static {
        DEFAULT_VALUE = 0;
    }

    public LearnCardBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, Button thirdButton, BaseSubjectListBinding subjectList) {
        super(_root, 1, _bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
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
}
