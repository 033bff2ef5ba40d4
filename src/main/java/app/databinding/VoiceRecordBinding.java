/*
 * Binds the voice recording panel: six views are handed to the base class, and one text variable
 * drives the time view. setText sets bit 0x1 and w0 sets the full-pass bit 0x4. r0 writes the text
 * whenever mask 0x5 matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.visualizer.amplitude.AudioRecordView;

import adapters.TextBindingAdapter;

public final class VoiceRecordBinding extends AudioRecordBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // Slots 2 to 6 hold the previous button, mic, waveform, teacher image and speaker progress
        // bar. Slot 0 is the root layout and slot 1 the time view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previous, 2);
        sViewsWithIds.put(R.id.mic, 3);
        sViewsWithIds.put(R.id.wave, 4);
        sViewsWithIds.put(R.id.teacher, 5);
        sViewsWithIds.put(R.id.speaker, 6);
    }

    public VoiceRecordBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VoiceRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton)bindings[3], (Button)bindings[2], (ConstraintLayout)bindings[0]
            , (ProgressBar)bindings[6], (ImageView)bindings[5], (TextView)bindings[1], (AudioRecordView)bindings[4]
            );

        this.layout.setTag(null);
        this.timeView.setTag(null);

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
            mDirtyFlags = 0x4L;
        }
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The String from setText is read as a CharSequence for TextBindingAdapter; a null text is
        // passed on as is.
        CharSequence prompt = mText;
        // Mask 0x5 is the text bit 0x1 plus the full-pass bit 0x4; bit 0x2 is not set anywhere
        // here.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.timeView, prompt);
        }
    }

    @Override
    public final void setText(String Prompt) {
        this.mText = Prompt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

}
