/*
 * Binds a layout whose root LinearLayout holds an included layout_asr panel and a flexbox, and
 * keeps the panel's binding in step with its own. It has no variables, so its dirty flags only
 * record whether a full rebind is pending; r0, u0 and w0 each also call down to the included
 * RecordPanelBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class AsrFlexboxBinding extends FlexboxBinding {

    public static final ViewDataBinding.c_2 includes = new ViewDataBinding.c_2(3);
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot 1 of the three-slot bindings array takes the layout_asr include, which the
        // constructor passes on as parentButton; the flexbox id maps to slot 2 and slot 0 is the
        // root.
        includes.a(new String[]{"layout_asr"}, new int[]{1}, new int[]{R.layout.layout_asr}, 0);
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.flexbox,2);
    }
    public long dirtyFlags = 0xffffffffffffffffl;

    public AsrFlexboxBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private AsrFlexboxBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (RecordPanelBinding) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        if (this.parentButton != null) {
            this.parentButton.r0 = this;
        }
        this.linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        parentButton.s0();
    }
    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (parentButton.u0()) {
            return true;
        }
        return false;
    }
    @Override
    public final void w0() {
        synchronized(this) {
            // 0x8 is the only bit this class sets, and r0 clears it, so u0 is true only while a
            // rebind is pending here or in the include.
            dirtyFlags = 0x8l;
        }
        parentButton.w0();
        super.A0();
    }
}
