/*
 * Binds a layout holding one RecyclerView and no variables. The constructor hands the list to the
 * base class and tags the root. w0 sets mDirtyFlags to 1, u0 reports whether it is nonzero, and r0
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

public final class SubjectListBinding2 extends RecyclerBinding2  {

    public static final SparseIntArray sViewsWithIds;


    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        // The list is slot 1 and slot 0 is the root LinearLayout, giving two slots in all.
        sViewsWithIds.put(R.id.subjects, 1);
    }

    public SubjectListBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SubjectListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView)bindings[1]

            );

        ((LinearLayout)bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        A0();
    }

    @Override
    public final void r0() {
        // With no variables there is nothing to write, so clearing the flags is all a pass does
        // and u0 reads false afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
