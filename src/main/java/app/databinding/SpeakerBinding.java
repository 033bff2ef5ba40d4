/*
 * Binds an audio player layout that may have several root views. Playing and loading flags, a load
 * result, and title and subtitle strings decide what is passed for its progress bar and text
 * views. Each setter stores a value, sets one bit (playing 0x1, item 0x4, loading 0x8, title 0x20,
 * subtitle 0x40) and requests a rebind; 0x80 marks full invalidation. executeBindings clears the
 * mask under the lock, adds 0x100 or 0x200 locally to record the playing branch, and writes each
 * view only when its bits are set.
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
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;

import adapters.TextBindingAdapter;
import app.conversation.LoadResult;

public final class SpeakerBinding extends AudioPlayerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView mCurrentTime;
    public final TextView mTotalTime;

    static {
        sViewsWithIds.put(com.evtano.learn.R.id.play, 6);
        sViewsWithIds.put(com.evtano.learn.R.id.seek_bar, 7);
        sViewsWithIds.put(com.evtano.learn.R.id.speed, 8);
    }

    public SpeakerBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, z0(bindingComponent, roots, 9, sViewsWithIds));
    }

    private SpeakerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (ImageButton) bindings[6]
            , (ProgressBar) bindings[1]
            , (SeekBar) bindings[7]
            , (Chip) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mCurrentTime = (TextView) bindings[4];
        this.mCurrentTime.setTag(null);
        this.mTotalTime = (TextView) bindings[5];
        this.mTotalTime.setTag(null);
        this.loadingProgress.setTag(null);
        this.elapsedText.setTag(null);
        this.durationText.setTag(null);
        // Every root is tagged with this binding, not only the first one given to the superclass.
        for (View root : roots) {
            root.setTag(com.evtano.learn.R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setPlaying(Boolean playing) {
        this.mPlaying = playing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setItem(LoadResult item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean playing = this.mPlaying;
        LoadResult item = this.mItem;
        Boolean loading = this.mLoading;
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        long playingFlags = 0xc1L & dirtyFlags;
        boolean playingVisible;
        if (playingFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset playing flag counts as not
            // playing.
            playingVisible = safeUnbox(playing);
            // 0x200 / 0x100 record whether playing was true or false for the subtitle check below
            if (playingFlags != 0) {
                if (playingVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            playingVisible = false;
        }
        long currentTimeTextFlags = 0x82L & dirtyFlags;
        long itemFlags = 0x84L & dirtyFlags;
        // A null item counts as status 0. The value is true when the item bit is dirty and the
        // status is anything but 1; for example, status 0 or 2 gives true.
        boolean itemUpdated = itemFlags != 0 && (item != null ? item.getLoadStatus() : 0) != 1;
        long loadingFlags = 0x88L & dirtyFlags;
        boolean visible = loadingFlags != 0 ? safeUnbox(loading) : false;
        long currentTimeVisibleFlags = 0x90L & dirtyFlags;
        // The value unboxed here is always null, so currentTimeVisible is false on every pass.
        boolean currentTimeVisible = currentTimeVisibleFlags != 0 ? safeUnbox((Boolean) null) : false;
        long titleFlags = dirtyFlags & 0xa0L;
        long subtitleFlags = dirtyFlags & 0xc0L;
        // A null subtitle produces the text " / null", because string concatenation writes null as
        // that word.
        String durationStr = subtitleFlags != 0 ? " / " + subtitle : null;
        // Only in the not-playing branch (0x100) does an empty or null subtitle make listEmpty
        // true. For example, playing false with subtitle "" gives true, and with "3:20" gives
        // false.
        boolean listEmpty = (0x100L & dirtyFlags) != 0 && (subtitle != null ? subtitle.length() : 0) <= 0;
        long durationVisibleFlags = 0xc1L & dirtyFlags;
        // While playing, listEmpty is forced to true whatever the subtitle. When none of bits 0x1,
        // 0x40 or 0x80 is dirty it is false, and the view below is not written.
        if (durationVisibleFlags != 0) {
            if (playingVisible) {
                listEmpty = true;
            }
        } else {
            listEmpty = false;
        }

        if (currentTimeTextFlags != 0) {
            // This view always receives null text.
            k_2.C(this.mCurrentTime, null);
        }
        if (currentTimeVisibleFlags != 0) {
            k_2.I(this.mCurrentTime, currentTimeVisible);
        }
        if (loadingFlags != 0) {
            k_2.I(this.mTotalTime, visible);
        }
        if (itemFlags != 0) {
            k_2.H(this.loadingProgress, itemUpdated);
        }
        if (subtitleFlags != 0) {
            TextBindingAdapter.setText(this.elapsedText, durationStr);
        }
        if (durationVisibleFlags != 0) {
            k_2.H(this.elapsedText, listEmpty);
        }
        if (titleFlags != 0) {
            TextBindingAdapter.setText(this.durationText, title);
        }
        // Only the playing bit or a full pass rewrites this; a subtitle change alone leaves it as
        // it is.
        if ((dirtyFlags & 0x81L) != 0) {
            k_2.H(this.durationText, playingVisible);
        }
    }

}
