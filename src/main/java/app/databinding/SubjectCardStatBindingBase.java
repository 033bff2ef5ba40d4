/*
 * Abstract base that holds the SubjectCardStat for a stat row. setStat is left to subclasses, and
 * getStat returns mStat, which is null until a subclass stores one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.SubjectCardStat;

public abstract class SubjectCardStatBindingBase extends ViewDataBinding {

    protected SubjectCardStat mStat;

    public SubjectCardStatBindingBase(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public abstract void setStat(SubjectCardStat stat);

    public SubjectCardStat getStat() {
        return mStat;
    }
}
