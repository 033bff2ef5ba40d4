/*
 * Holds the avatar popup's root and its camera, pick and cancel rows exactly as given, so the
 * popup reaches each row by field.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for popup_choose_image: the camera, album and cancel rows of the avatar picker.
 * The popup looks the rows up itself and hands them in.
 */
public final class ChooseImageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout camera;
    public final LinearLayout cancel;
    public final LinearLayout pick;

    /**
     * No lookup or null check happens here; the caller passes views it has already found.
     */
    public ChooseImageBinding(LinearLayout rootView, LinearLayout camera, LinearLayout cancel, LinearLayout pick) {
        this.rootView = rootView;
        this.camera = camera;
        this.cancel = cancel;
        this.pick = pick;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
