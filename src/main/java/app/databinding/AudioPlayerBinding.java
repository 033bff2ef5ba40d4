/*
 * Declares the binding for an audio player bar. It holds six view references that are fixed when
 * the object is built, and five bindable variables (title, item, subtitle, playing, loading) whose
 * setters are left abstract. The getters only read the protected fields, so what they return
 * depends entirely on a subclass storing values there when its setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.conversation.LoadResult;

public abstract class AudioPlayerBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.ImageButton playButton;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final com.google.android.material.chip.Chip speedChip;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView elapsedText;
    /**
     * Nothing in this class assigns these five fields. They stay null until a subclass writes
     * them, and each getter below returns that raw value, so null means "unset" as well as an
     * explicit null.
     */
    protected String mTitle;
    protected LoadResult mItem;
    protected String mSubtitle;
    protected Boolean mPlaying;
    protected Boolean mLoading;
    public AudioPlayerBinding(Object _bindingComponent, View _root
        , android.widget.ImageButton playButton
        , android.widget.ProgressBar loadingProgress
        , android.widget.SeekBar seekBar
        , com.google.android.material.chip.Chip speedChip
        , android.widget.TextView durationText
        , android.widget.TextView elapsedText
    ) {
        // The views are stored exactly as passed, with no lookup or null check, so the caller must
        // supply them already resolved from the root.
        super(_root, 0, _bindingComponent);
        this.playButton = playButton;
        this.loadingProgress = loadingProgress;
        this.seekBar = seekBar;
        this.speedChip = speedChip;
        this.durationText = durationText;
        this.elapsedText = elapsedText;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setItem(@Nullable LoadResult item);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setPlaying(@Nullable Boolean playing);
    public abstract void setLoading(@Nullable Boolean loading);

    public String getTitle() {
        return mTitle;
    }

    public LoadResult getItem() {
        return mItem;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public Boolean getPlaying() {
        return mPlaying;
    }

    public Boolean getLoading() {
        return mLoading;
    }

    /** The whole player bar (its root), shown once an audio is bound. */
    public View getControls() { return getRoot(); }
}
