/*
 * Abstract data-binding class that keeps the views of a recording panel as public final fields:
 * record and send buttons, a ConstraintLayout, a progress bar, an icon, a time TextView and an
 * AudioRecordView. It also has one text variable. The constructor only stores the views it is
 * given. setText is left to a subclass, and setPrompt simply forwards to it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.visualizer.amplitude.AudioRecordView;

public abstract class AudioRecordBinding extends androidx.databinding.ViewDataBinding {
    public final ImageButton recordButton;
    public final Button sendButton;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final ProgressBar progressBar;
    public final ImageView iconView;
    public final TextView timeView;
    public final AudioRecordView audioRecordView;

    /**
     * Backing value for getText. No code in this class assigns it, so it stays null unless a
     * subclass's setText stores something.
     */
    protected CharSequence mText;

    public AudioRecordBinding(Object _bindingComponent, View _root, ImageButton recordButton, Button sendButton, androidx.constraintlayout.widget.ConstraintLayout layout, ProgressBar progressBar, ImageView iconView, TextView timeView, AudioRecordView audioRecordView) {
        super(_root, 0, _bindingComponent);
        this.recordButton = recordButton;
        this.sendButton = sendButton;
        this.layout = layout;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.timeView = timeView;
        this.audioRecordView = audioRecordView;
    }
    public abstract void setText(String Text);

    public CharSequence getText() {
        return mText;
    }

    /** The prompt shown on the record panel (null clears it). */
    public void setPrompt(String prompt) { setText(prompt); }
}
