package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.SkillQuizStat;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

/**
 * Base for a skill quiz layout with four buttons; every variable is set through an abstract setter
 * that the subclass handles.
 */
public abstract class SkillQuizBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    public LoadResult listener;

    public Object dataReadValue;

    public String skillName;

    public RetryAction clickHandler;

    public Long skillId;

    public SkillQuizStat skillQuizStat;

    public String statusReadValue;

    static {
        // Always 0 and not otherwise used in this class.
        DEFAULT_VALUE = 0;
    }

    /**
     * Buttons are stored in argument order as first to fourth, whatever the parameter names
     * suggest.
     */
    public SkillQuizBinding(Object bindingComponent, View root, Button button, Button button1, Button iconView, Button detailView) {
        super(root, 0, bindingComponent);
        this.firstButton = button;
        this.secondButton = button1;
        this.thirdButton = iconView;
        this.fourthButton = detailView;
    }

    public abstract void setListener(LoadResult listener);

    public abstract void setData(Object data);

    public abstract void setSkillName(String skillName);

    public abstract void setClickHandler(RetryAction clickHandler);

    public abstract void setSkillId(Long skillId);

    public abstract void setSkillQuizStat(SkillQuizStat skillQuizStat);

    public abstract void setStatus(String status);
}
