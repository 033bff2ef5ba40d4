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

    /** Inflates layout_keyboard and binds it (without the app's binding mapper, which isn't built yet). */
    public static KeyboardBinding inflate(LayoutInflater inflater) {
        return new databinding.LayoutKeyboardBindingImpl(inflater.inflate(R.layout.layout_keyboard, null, false), null);
    }
}
