/*
 * Abstract base binding for a layout with one LinearLayout container and one exam variable;
 * subclasses implement setExam, and getExam returns the last stored value, which is null before
 * any set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.ExamWrap;

public abstract class ExamWrapBindingBase extends ViewDataBinding {
    protected ExamWrap mExam;
    public final LinearLayout container;

    public ExamWrapBindingBase(Object _bindingComponent, View _root
            , LinearLayout container
    ) {
        super(_root, 0, _bindingComponent);
        this.container = container;
    }

    public abstract void setExam(ExamWrap exam);

    public ExamWrap getExam() {
        return mExam;
    }
}
