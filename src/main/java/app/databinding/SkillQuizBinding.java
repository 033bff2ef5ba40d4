/*
 * Abstract binding for the fragment_quiz_stat layout, with back, next, reset and history buttons.
 * It has seven variables: a LoadResult listener, untyped data, a skill name, a RetryAction click
 * handler, a skill id, a SkillQuizStat and a status string. Subclasses implement the setters, and
 * the getters read the protected fields. setResult, getSelectedItem and setSkill only forward to
 * those same setters and fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.SkillQuizStat;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public abstract class SkillQuizBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block and not read within this class.
     */
    public static final int DEFAULT_VALUE;

    public final Button back;

    public final Button next;

    public final Button reset;

    public final Button history;

    protected LoadResult mListener;

    protected Object dataReadValue;

    protected String mSkillName;

    protected RetryAction mClickHandler;

    protected Long mSkillId;

    protected SkillQuizStat mSkillQuizStat;

    protected String statusReadValue;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter names differ from the fields: iconView is stored as reset and detailView as
     * history. The positional order is back, next, reset, history.
     */
    public SkillQuizBinding(Object bindingComponent, View root, Button button, Button button1, Button iconView, Button detailView) {
        super(root, 0, bindingComponent);
        this.back = button;
        this.next = button1;
        this.reset = iconView;
        this.history = detailView;
    }

    public abstract void setListener(LoadResult listener);

    public abstract void setData(Object data);

    public abstract void setSkillName(String skillName);

    public abstract void setClickHandler(RetryAction clickHandler);

    public abstract void setSkillId(Long skillId);

    public abstract void setSkillQuizStat(SkillQuizStat skillQuizStat);

    public abstract void setStatus(String status);

    public LoadResult getListener() {
        return mListener;
    }

    public String getSkillName() {
        return mSkillName;
    }

    public RetryAction getClickHandler() {
        return mClickHandler;
    }

    public Long getSkillId() {
        return mSkillId;
    }

    public SkillQuizStat getSkillQuizStat() {
        return mSkillQuizStat;
    }

    public Object getData() {
        return dataReadValue;
    }

    public String getStatus() {
        return statusReadValue;
    }

    /** Binds a view inflated from fragment_quiz_stat. */
    public static SkillQuizBinding bind(android.view.View view) {
        // Casts the result of ViewDataBinding.p0 for this view and layout id, so a result of
        // another binding type throws ClassCastException.
        return (SkillQuizBinding) androidx.databinding.ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_quiz_stat, null);
    }

    /** The load state of the stats. */
    public void setResult(LoadResult result) {
        // Forwards to setListener, so setResult and setListener feed one variable that getListener
        // reads.
        setListener(result);
    }

    /** What "next" starts: the next skill of the outline or a skill task. */
    public Object getSelectedItem() {
        // Returns dataReadValue, the same field getData reads.
        return dataReadValue;
    }

    /** The skill the page shows (its data). */
    public void setSkill(com.evtano.learn.model.Skill skill) { setData(skill); }
}
