/*
 * Abstract base holding a LinearLayout container, a FlexboxLayout and an included
 * EditorInputBinding, all passed in by a subclass and kept in final fields. It passes 1 as the
 * integer argument to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagListBinding extends ViewDataBinding {
    public final LinearLayout tagContainer;
    public final FlexboxLayout flexContainer;
    public final EditorInputBinding tagRecordBinding;

    public TagListBinding(
            Object obj, View view, LinearLayout tagContainer,
            FlexboxLayout flexContainer, EditorInputBinding tagRecordBinding) {
        super(view, 1, obj);
        this.tagContainer = tagContainer;
        this.flexContainer = flexContainer;
        this.tagRecordBinding = tagRecordBinding;
    }
}
