/*
 * Binds four inputs to an audio player layout through a bitmask of pending changes: playing,
 * loading, title and subtitle. Each setter except setItem stores its value, ORs its own bit into
 * mDirtyFlags under the object's lock, and then calls P() and A0(). r0() later takes and clears
 * the mask in one locked step and writes only the views whose inputs changed. w0() resets the mask
 * to 0x80, a bit no setter uses but which every view-writing test in r0() includes, so the first
 * pass after construction writes every view. u0() reports whether any bit is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.evtano.learn.R;

import adapters.TextBindingAdapter;
import app.conversation.LoadResult;

public final class AudioPlayerBinding2 extends AudioPlayerBinding {

    /**
     * Maps layout ids to slots 5–8 of the 9-slot array that the public constructor obtains from
     * ViewDataBinding.z0. The private constructor casts slots 0–8 by position, so a slot number
     * changed here must also change there, or a cast throws ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.speed, 8);
    }
    /**
     * Starts with every bit set, but the constructor's call to w0() replaces it with 0x80 before
     * any rebind.
     */
    public long mDirtyFlags = -1L;
    public final TextView mTimeText;
    public final TextView mTotalTimeText;

    public AudioPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.z0(bindingComponent, roots, 9, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private AudioPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (ImageButton) bindings[6], (ProgressBar) bindings[5],
                (SeekBar) bindings[7], (Chip) bindings[8], (TextView) bindings[2], (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mTimeText = (TextView) bindings[3];
        this.mTimeText.setTag(null);
        this.mTotalTimeText = (TextView) bindings[4];
        this.mTotalTimeText.setTag(null);
        this.durationText.setTag(null);
        this.elapsedText.setTag(null);
        for (View view: roots) {
            view.setTag(R.id.dataBinding,this);
        }
        // Sets the mask so that the first r0() writes every bound view.
        w0();
    }

    @Override
    public final void r0() {
        // Snapshot and clear happen under one lock, so a setter that runs meanwhile lands its bit
        // in the fresh mask and is handled on the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean playing = this.mPlaying;
        Boolean loading = this.mLoading;
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        // 0xc1 combines playing (0x1), subtitle (0x40) and the initial pass (0x80). Playing is
        // evaluated when the subtitle changes as well, because the durationText decision below
        // depends on both.
        long playingDirtyFlags = 0xc1L & dirtyFlags;
        boolean playingGetValue;
        if (playingDirtyFlags != 0L) {
            playingGetValue = ViewDataBinding.B0(playing);
            if (playingDirtyFlags != 0L) {
                // Records the outcome only in the local copy: 0x200 for playing and 0x100 for not
                // playing. Only 0x100 is tested below, and neither bit is written back to
                // mDirtyFlags.
                if (playingGetValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            playingGetValue = false;
        }
        long timeTextDirtyFlags = 0x82L & dirtyFlags;
        long loadingDirtyFlags = 0x88L & dirtyFlags;
        boolean loadingGetValue = loadingDirtyFlags != 0L ? ViewDataBinding.B0(loading) : false;
        long timeTextVisibleDirtyFlags = 0x90L & dirtyFlags;
        // No setter in this class sets 0x2 or 0x10, so through these setters the 0x82 and 0x90
        // writes fire on the 0x80 pass from w0().
        boolean timeTextVisible = timeTextVisibleDirtyFlags != 0L ? ViewDataBinding.B0(null) : false;
        long titleDirtyFlags = dirtyFlags & 0xa0L;
        long subtitleDirtyFlags = dirtyFlags & 0xc0L;
        // Plain string concatenation: a subtitle of "3:20" gives " / 3:20", and a null subtitle
        // gives " / null".
        String subtitleSub = subtitleDirtyFlags != 0L ? " / " + subtitle : null;
        // Worked cases. If playing is true, the value is forced true below. If playing is false
        // and the subtitle is null or "", it is true. If playing is false and the subtitle is
        // "3:20", it is false. If neither playing nor subtitle is dirty, it is reset to false.
        boolean subtitleEmptyOrPlaying = (0x100L & dirtyFlags) != 0L
                && (subtitle != null ? subtitle.length() : 0) <= 0;
        long durationDirtyFlags = 0xc1L & dirtyFlags;
        if (durationDirtyFlags != 0L) {
            if (playingGetValue) {
                subtitleEmptyOrPlaying = true;
            }
        } else {
            subtitleEmptyOrPlaying = false;
        }
        // Each write below is gated by its own mask, so a view is touched only when an input it
        // depends on changed or on the initial pass.
        if (timeTextDirtyFlags != 0L) {
            k_2.C(this.mTimeText, null);
        }
        if (timeTextVisibleDirtyFlags != 0L) {
            k_2.I(this.mTimeText, timeTextVisible);
        }
        if (loadingDirtyFlags != 0L) {
            k_2.I(this.mTotalTimeText, loadingGetValue);
        }
        if (subtitleDirtyFlags != 0L) {
            // durationText shows the " / "-prefixed subtitle, and elapsedText gets the raw title.
            TextBindingAdapter.setText(this.durationText, subtitleSub);
        }
        if (durationDirtyFlags != 0L) {
            k_2.H(this.durationText, subtitleEmptyOrPlaying);
        }
        if (titleDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.elapsedText, title);
        }
        // 0x81 covers only playing plus the initial pass, so this elapsedText call ignores title
        // changes.
        if ((dirtyFlags & 0x81L) != 0L) {
            k_2.H(this.elapsedText, playingGetValue);
        }
    }
    /**
     * The bits are title 0x20, subtitle 0x40, playing 0x1 and loading 0x8. Every setter stores
     * first, flags second, and then calls P() and A0() in that order.
     */
    @Override
    public final void setTitle(String title) {
            this.mTitle = title;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            P();
            A0();
    }
    @Override
    public final void setSubtitle(String subtitle) {
            this.mSubtitle = subtitle;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            P();
            A0();
    }
    @Override
    public final void setPlaying(Boolean playing) {
            this.mPlaying = playing;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            P();
            A0();
    }
    /**
     * Stores mItem without setting any dirty bit, and r0() never reads mItem.
     */
    @Override
    public final void setItem(LoadResult item) {
            this.mItem = item;
    }
    @Override
    public final void setLoading(Boolean loading) {
            this.mLoading = loading;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            P();
            A0();
    }
    @Override
    public final boolean u0() {
        // True while any setter bit or the initial 0x80 bit has not yet been consumed by r0().
        synchronized(this) {
                return mDirtyFlags != 0L;
        }

    }
    @Override
    public final void w0() {
        synchronized(this) {
                // Overwrites rather than ORs, so pending setter bits are folded into the full 0x80
                // rewrite.
                mDirtyFlags = 0x80L;
        }
        A0();
    }
}
