/*
 * Abstract binding for a skill view with one action button. setSkill is left to subclasses, and
 * getSkill returns mSkill, which stays null until a subclass stores a skill.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Skill;

public abstract class SkillBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected Skill mSkill;
    public final Button actionButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public SkillBinding(Object bindingComponent, View root, Button actionButton) {
        super(root, 0, bindingComponent);
        this.actionButton = actionButton;
    }

    public abstract void setSkill(Skill skill);

    public Skill getSkill() {
        return mSkill;
    }
}
