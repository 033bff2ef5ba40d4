/*
 * Binds a nullable Boolean to a toggle layout that holds an icon, a button and two views known
 * only by id. setChecked records the value and sets dirty bit 0x2. r0 snapshots and clears the
 * flags. When bit 0x2 or the full-refresh bit 0x4 is set, it unboxes the value through B0 and
 * hands it to k_2.I for btnToggle. The icon call runs on bit 0x1 or 0x4, and since nothing here
 * sets 0x1, it runs only on a full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.activity.k_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class PlaceholderBinding extends AbstractToggleBinding  {

    /**
     * Maps the placeholder and msg ids to binding slots 3 and 4, which the private constructor
     * casts to a View and a FrameLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.placeholder, 3);
        sViewsWithIds.put(R.id.msg, 4);
    }
    public long dirtyFlags = -1;

    public PlaceholderBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // y0 is asked for five slots. Slot 0 is the ConstraintLayout root, and slots 1 and 2 are
        // the icon and button whose tags are cleared below.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[2]
        );
        this.ivIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.btnToggle.setTag(null);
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
    public final void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        P();
        A0();
    }
    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean checked = mChecked;
        boolean checkedValue = false;

        if ((dirtyFlags & 0x6L) != 0) {
                checkedValue = androidx.databinding.ViewDataBinding.B0(checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                k_2.j(this.ivIcon, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                k_2.I(this.btnToggle, checkedValue);
        }
    }
}
