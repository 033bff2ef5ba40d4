/*
 * Abstract binding over a single Chip with a String text variable. Subclasses implement setText,
 * and getText returns mText, which is null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding2 extends ViewDataBinding {

	protected String mText;

	public final Chip chip;

	public ChipBinding2(Object bindingComponent, View root, Chip anchor) {
		super(root, 0, bindingComponent);

		this.chip = anchor;
	}

	public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
