/*
 * Binding with no variables of its own that wraps an included layout_latex_writing binding and a
 * flexbox inside a LinearLayout root. executeBindings, hasPendingBindings and invalidateAll each
 * handle this binding's own flags first and then forward to the included binding. As a result, the
 * outer binding is pending or refreshed whenever the inner one is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.evtano.learn.R;

public final class LatexWritingBinding extends TagListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public LatexWritingBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots are filled: 0 is the root LinearLayout, 1 the included editor binding, and 2
        // the flexbox, which is found by id through sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LatexWritingBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (FlexboxLayout) bindings[2], (EditorInputBinding) bindings[1]);
        this.tagContainer.setTag(null);
        if (this.tagRecordBinding != null) {
            this.tagRecordBinding.r0 = this;
        }

        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        sIncludes.a(new String[]{"layout_latex_writing"}, new int[]{1}, new int[]{R.layout.layout_latex_writing}, 0);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flexbox, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // The included binding is flushed on every pass, even when this binding's own flags were
        // clear.
        this.tagRecordBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.tagRecordBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-invalidation bit; this class has no setters that set any other
            // bit.
            this.mDirtyFlags = 2L;
        }
        this.tagRecordBinding.invalidateAll();
        this.requestRebind();
    }
}
