/*
 * Exposes the keyboard view and a static inflate for this layout.
 */
package app.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

/**
 * Base for layout_keyboard, the in-app keyboard: one keyboard view, no variables.
 */
public abstract class KeyboardBinding extends ViewDataBinding {
    public final KeyboardView keyboardView;

    public KeyboardBinding(Object bindingComponent, View root, KeyboardView keyboardView) {
        super(root, 0, bindingComponent);
        this.keyboardView = keyboardView;
    }

    /** Inflates layout_keyboard and binds it. */
    public static KeyboardBinding inflate(LayoutInflater inflater) {
        // The result is cast to KeyboardBinding, so layout_keyboard must map to this class or the
        // cast throws.
        return (KeyboardBinding) ViewDataBinding.v0(inflater, R.layout.layout_keyboard, null, null);
    }
}
