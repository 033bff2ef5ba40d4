/*
 * Abstract binding with no view fields of its own that keeps a SubjectCardStat; subclasses store
 * it through setStat, and getStat returns it.
 */
package app.databinding;

import android.view.View;

import com.evtano.learn.model.SubjectCardStat;

public abstract class SubjectCardBinding3 extends androidx.databinding.ViewDataBinding {
    
    protected SubjectCardStat mStat;
    
    public SubjectCardBinding3(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }
    
    public abstract void setStat(SubjectCardStat stat);

    public SubjectCardStat getStat() {
        return mStat;
    }
}
