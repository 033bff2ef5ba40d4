/*
 * Binds a screen made of an included duration layout and a subject RecyclerView. The Long duration
 * set here is forwarded to the included BaseDurationBinding. Rebinding, pending checks and
 * invalidation are propagated to that child, so the parent and the included layout stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

public final class SubjectListBinding extends BaseSubjectListBinding {
    /**
     * Describes includes for a layout with 3 binding slots: root, included layout and list.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    // bit 0: duration changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;
    public final BaseDurationBinding includedLayout0;

    static {
        // Under root slot 0, the included layout_duration occupies slot 1, so mapBindings places
        // its child binding object in bindings[1].
        sIncludes.a(new String[]{"layout_duration"}, new int[]{1}, new int[]{R.layout.layout_duration},
                0);
        sViewsWithIds = new SparseIntArray();
        // The subject RecyclerView has an id and is mapped to slot 2.
        sViewsWithIds.put(R.id.subjects, 2);
    }

    public SubjectListBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SubjectListBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2]);
        // bindings[1] holds the include's own binding rather than a raw view, so it is cast to
        // BaseDurationBinding.
        includedLayout0 = (BaseDurationBinding) bindings[1];
        if (includedLayout0 != null) {
            includedLayout0.r0 = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Long duration = this.mDuration;
        // The mask 3 covers the duration bit and the invalidate-all bit. A null duration is
        // forwarded as well.
        if ((dirtyFlags & 3L) != 0L) {
            includedLayout0.setDuration(duration);
        }
        // Runs on every pass, even when this binding's own bits were clear, so changes pending in
        // the child are flushed with the parent.
        includedLayout0.executePendingBindings();
    }

    @Override
    public final void setDuration(Long duration) {
        this.mDuration = duration;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The parent reports pending work when the child has some, even if its own flags are 0.
        if (includedLayout0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated too, so a full refresh rebinds both the parent's duration and
        // the child's own views.
        includedLayout0.invalidateAll();
        requestRebind();
    }
}
