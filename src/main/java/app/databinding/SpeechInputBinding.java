/*
 * Binding for a speech input panel with no variables. A FrameLayout root holds a card, a result
 * text, an amplitude wave view, and mic and send buttons, all found by id through sViewsWithIds.
 * executeBindings only clears the dirty flags, so the binding sets no view state itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.visualizer.amplitude.AudioRecordView;

public final class SpeechInputBinding extends RecordPanelBinding {

    public static final SparseIntArray sViewsWithIds;

    public SpeechInputBinding(View root, DataBindingComponent bindingComponent) {
        // There are no included layouts, so null is passed for them. The six slots are the root
        // plus the five ids mapped in the static block.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SpeechInputBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[1], (ImageButton) bindings[4], (TextView) bindings[2], (ImageButton) bindings[5], (AudioRecordView) bindings[3]);
        ((FrameLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_asr, 1);
        sViewsWithIds.put(R.id.result, 2);
        sViewsWithIds.put(R.id.wave, 3);
        sViewsWithIds.put(R.id.mic, 4);
        sViewsWithIds.put(R.id.send, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    public long mDirtyFlags;

    {
        // This block runs after the super constructor and before the constructor body, so the
        // constructor's invalidateAll replaces the -1 with 1.
        this.mDirtyFlags = -1L;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b1L;
        }

        requestRebind();
    }


}
