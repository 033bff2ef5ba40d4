package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.conversation.LoadResult;

/**
 * Abstract base for the audio player layout; subclasses implement the setters and their dirty
 * bits.
 */
public abstract class AudioPlayerBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.ImageButton btnPlay;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.SeekBar progressSeek;
    @NonNull
    public final com.google.android.material.chip.Chip speedChip;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTip;
    public String mTitle;
    public LoadResult mItem;
    public String mSubtitle;
    public Boolean mPlaying;
    public Boolean mLoading;
    public AudioPlayerBinding(Object _bindingComponent, View _root
        , android.widget.ImageButton btnPlay
        , android.widget.ProgressBar loadingProgress
        , android.widget.SeekBar progressSeek
        , com.google.android.material.chip.Chip speedChip
        , android.widget.TextView tvTime
        , android.widget.TextView tvTip
    ) {
        // No observable fields are tracked, so changes only show through the setters.
        super(_root, 0, _bindingComponent);
        this.btnPlay = btnPlay;
        this.loadingProgress = loadingProgress;
        this.progressSeek = progressSeek;
        this.speedChip = speedChip;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }
    /**
     * Every setter takes null; a null Boolean is to be handled by the subclass implementation.
     */
    public abstract void setTitle(@Nullable String title);
    public abstract void setItem(@Nullable LoadResult item);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setPlaying(@Nullable Boolean playing);
    public abstract void setLoading(@Nullable Boolean loading);
}
