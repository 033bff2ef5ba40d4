/*
 * Binds a nullable Long duration into one TextView whose parent is the LinearLayout root.
 * setDuration stores the value and ORs bit 0x1 into mDirtyFlags, and invalidateAll replaces the
 * flags with the full-rebind bit 0x2. executeBindings takes and clears the flags under the object
 * lock, then passes the value to k_2.O for mboundView1 when either bit is set. The setter,
 * invalidation and binding pass all share mDirtyFlags, so every read or write of it is
 * synchronized.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CountBinding extends BaseDurationBinding {

    @NonNull
    public final android.widget.TextView mboundView1;

    public CountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Builds a two-slot bindings array from the roots with z0 and hands it on; the private
        // constructor reads slot 0 as the root LinearLayout and slot 1 as the text view.
        this(bindingComponent, roots, ViewDataBinding.z0(bindingComponent, roots, 2, null));
    }

    private CountBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(roots[0], bindingComponent);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(roots);
        // Runs last, after the view fields are assigned, so that the first binding pass pushes a
        // value into mboundView1 even if setDuration is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops any pending bits; 0x2 alone still passes the 0x3
                // mask in executeBindings, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDuration(@Nullable java.lang.Long Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass re-marks its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean durationJavaLangLongNull = false;
        java.lang.Long duration = mDuration;
        long durationJavaLangLongDuration1 = 0L;

        // A null duration is shown as 0: setDuration(null) sets 0x1, 0x1 & 0x3 is non-zero, the
        // null check is true, and 0L is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            // read duration == null
            durationJavaLangLongNull = (duration) == (null);
            // read duration == null ? 0 : duration
            durationJavaLangLongDuration1 = ((durationJavaLangLongNull) ? (0) : (duration));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.activity.k_2.O(this.mboundView1, durationJavaLangLongDuration1);
        }
    }

    // dirty flag: 0x1 duration, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
