/*
 * Abstract binding with an optional content view. The first constructor sets it, the second leaves
 * it null, and the field stays writable afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding2 extends ViewDataBinding {

    public SimpleBinding2(Object b, View root,
        View content) {
        super(root, 0, b);
        this.content = content;
    }

    public SimpleBinding2(View root, Object b) {
        super(root, 0, b);
    }

    public View content;
}
