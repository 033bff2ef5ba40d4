/*
 * Abstract binding with only a String text variable and no view fields. Subclasses implement
 * setText, and getText returns mText.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding2 extends ViewDataBinding {

	protected String mText;

	public TextValueBinding2(View root, Object bindingComponent) {
		super(root, 0, bindingComponent);
	}

	public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
