/*
 * Binding for a layout with nothing to bind. It keeps the root frame and tracks only the
 * full-rebind flag, which executeBindings clears without touching any view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

/**
 * Binding for layout_handwriting_content, the frame a handwritten answer is shown in. The
 * layout binds no variables; its root is the only mapped view.
 */
public final class LayoutHandwritingContentBinding extends ViewDataBinding {
    public final FrameLayout container;
    // dirty flag: 0x1 full rebind
    public long mDirtyFlags = -1L;

    public LayoutHandwritingContentBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutHandwritingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since no variable is bound.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        // Clears the frame's own tag, then tags the root with this binding under R.id.dataBinding
        // so the binding can be found from the view.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True from construction until the first executeBindings, because the flags start at -1.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
