/*
 * Abstract binding that holds one CharSequence in mText. setText is left to subclasses, and
 * getText returns whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CharSequenceBinding extends ViewDataBinding {
    protected CharSequence mText;

    public CharSequenceBinding(View _root, Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
    }

    public abstract void setText(CharSequence text);

    public CharSequence getText() {
        return mText;
    }
}
