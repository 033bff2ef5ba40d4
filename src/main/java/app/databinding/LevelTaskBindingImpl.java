/*
 * Concrete binding for the level task layout that tracks pending changes as bits in dirtyFlags.
 * Each setter stores its value, sets one bit and calls P and A0. r0 later snapshots and clears the
 * bits and updates only the views whose bits are set. w0 marks everything for a full rebind, and
 * u0 reports whether any bit is still pending.
 */
package app.databinding;

import android.view.View;

import com.evtano.learn.model.SimpleLevelTask;

public final class LevelTaskBindingImpl extends LevelTaskBinding3 {
    
    public static final android.util.SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new android.util.SparseIntArray();
        // The reset button sits at index 4 of the bindings array, and the constructor casts that
        // slot to Button.
        viewIdMap.put(com.evtano.learn.R.id.reset, 4);
    }

    /**
     * Starts with every bit set; the constructor's call to w0 then replaces this with the single
     * full-rebind bit 0x8.
     */
    public long dirtyFlags = -1L;
    
    public LevelTaskBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.y0(bindingComponent, root, 5, null, viewIdMap));
    }
    
    private LevelTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , ((android.widget.Button) bindings[4])
            , ((android.widget.TextView) bindings[3])
            , ((android.widget.TextView) bindings[2])
            , ((android.widget.TextView) bindings[1])
            , bindingComponent
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.score.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }
    
    /**
     * The bit layout is title 0x1, task 0x2, summary 0x4, and 0x8 for a full rebind, which is the
     * bit this method sets.
     */
    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
    public final void setTask(SimpleLevelTask Task) {
        this.mTask = Task;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        P();
        A0();
    }
    @Override
    public final void setSummary(java.lang.String Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        P();
        A0();
    }
    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        P();
        A0();
    }
    
    @Override
    public final void r0() {
        // The flags are copied and cleared under the lock, so a setter running meanwhile sets bits
        // that survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        com.evtano.learn.model.SimpleLevelTask task = this.mTask;
        java.lang.String summary = this.mSummary;
    
        // Each mask is one field bit plus 0x8. After only setSummary the flags are 0x4, so 0x4 &
        // 0xa and 0x4 & 0x9 are zero and only the summary view is updated, while 0x8 hits all
        // three masks.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.activity.k_2.I(this.score, ((task) != (null)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            adapters.TextBindingAdapter.setText(this.summaryView, summary);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            adapters.TextBindingAdapter.setText(this.titleView, title);
        }
    }
}
