/*
 * Abstract binding that holds one title string and declares no view fields. Subclasses implement
 * setTitle, and getTitle returns the stored value or null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding  {
    protected String mTitle;
    public TitleBinding(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }
}
