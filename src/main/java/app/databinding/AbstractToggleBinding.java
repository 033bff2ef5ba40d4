/*
 * Base binding for a row made of an icon in a frame, a divider and a button, plus a nullable
 * Boolean checked value; subclasses implement setChecked to store it in mChecked, and the getters
 * read it back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToggleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout frameIcon;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final Button btnToggle;
    @Nullable
    protected Boolean mChecked;

    /**
     * The last argument, named button, is stored as btnToggle.
     */
    public AbstractToggleBinding(Object bindingComponent, View root, ImageView ivIcon, FrameLayout frameIcon, View viewDivider, Button button) {
        super(root, 0, bindingComponent);
        this.ivIcon = ivIcon;
        this.frameIcon = frameIcon;
        this.viewDivider = viewDivider;
        this.btnToggle = button;
    }

    public abstract void setChecked(@Nullable Boolean value);

    public Boolean getChecked() {
        return mChecked;
    }

    // As the chat rows name them (item_im_to): the message frame and the resend flag.
    public FrameLayout getMsg() { return frameIcon; }
    /**
     * Reads the same field as getChecked, so it may return null, and unboxing the result directly
     * would throw.
     */
    public Boolean isChecked() { return mChecked; }
}
