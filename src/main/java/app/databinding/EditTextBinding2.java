/*
 * Abstract binding that only exposes an EditText named input and a FrameLayout named frame, with
 * no variables, setters or dirty flags of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding2 extends ViewDataBinding {

	public final EditText input;
	public final FrameLayout frame;

	public EditTextBinding2(Object bindingComponent, View root, EditText input, FrameLayout frame) {
		super(root, 0, bindingComponent);

		this.input = input;
		this.frame = frame;
	}
}
