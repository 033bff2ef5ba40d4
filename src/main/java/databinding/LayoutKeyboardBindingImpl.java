package databinding;

import android.inputmethodservice.KeyboardView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

import app.databinding.KeyboardBinding;

/** The keyboard dialog's binding: the root (slot 0) and the keyboard view (slot 1); nothing to bind. */
public final class LayoutKeyboardBindingImpl extends KeyboardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.keyboard_view, 1);
    }

    public long mDirtyFlags = -1L;

    public LayoutKeyboardBindingImpl(View root, Object bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutKeyboardBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KeyboardView) bindings[1]);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
