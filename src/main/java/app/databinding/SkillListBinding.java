/*
 * Resolves a nested scroll view and three recycler views into slots 0 to 3, and passes the
 * recyclers to its superclass in the order skill, step, subjects. Both item setters ignore their
 * arguments, so r0 has no values to bind and only clears the flags. After w0, u0 keeps reporting
 * pending work until that clear runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public final class SkillListBinding extends RecyclerTripleBinding  {

    /**
     * Maps the step, subjects and skill ids to slots 1, 2 and 3; slot 0 is the root scroll view,
     * whose tag the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step, 1);
        sViewsWithIds.put(R.id.subjects, 2);
        sViewsWithIds.put(R.id.skill, 3);
    }
    public long dirtyFlags = -1;

    public  SkillListBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private  SkillListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 3 first, then slot 1, then slot 2, so its parameter order
        // differs from the id order in the map above.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public final void setFirstItems(@Nullable LoadResult firstItems) {
    }
    @Override
    public final void setSecondItems(@Nullable RetryAction secondItems) {
    }
    @Override
    public final void r0() {
        // nothing is bound here, only the pending flags are cleared
        synchronized(this) {
                this.dirtyFlags = 0;
            }
    }
}
