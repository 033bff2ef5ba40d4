package app.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

import databinding.LayoutKeyboardBindingImpl;

/**
 * Binding of layout_keyboard, the in-app keyboard's dialog: only the keyboard view, no variables.
 */
public abstract class KeyboardBinding extends ViewDataBinding {
    public final KeyboardView keyboardView;

    public KeyboardBinding(Object bindingComponent, View root, KeyboardView keyboardView) {
        super(root, 0, bindingComponent);
        this.keyboardView = keyboardView;
    }

    /** Inflates layout_keyboard with no parent and binds it. */
    public static KeyboardBinding inflate(LayoutInflater inflater) {
        return new LayoutKeyboardBindingImpl(inflater.inflate(R.layout.layout_keyboard, null, false), null);
    }
}
