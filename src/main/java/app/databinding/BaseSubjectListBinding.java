/*
 * Abstract binding for a subject list. It pairs a RecyclerView with a nullable Long duration that
 * subclasses store in mDuration through setDuration and that getDuration reads back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSubjectListBinding extends ViewDataBinding {
    protected Long mDuration;
    public final RecyclerView subjectList;

    public BaseSubjectListBinding(Object bindingComponent, View view, RecyclerView subjectList) {
        super(view, 0, bindingComponent);
        this.subjectList = subjectList;
    }

    public abstract void setDuration(Long duration);

    public Long getDuration() {
        return mDuration;
    }
}
