/*
 * Declares the views of an exam screen as final fields that a subclass constructor sets once: back
 * button, list, submit button and title. It also declares an ExamWrap variable that subclasses
 * store through setWrap. Constructor parameters follow the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.model.ExamWrap;

public abstract class BaseExamWrapBinding extends ViewDataBinding {

    public BaseExamWrapBinding(Object _bindingComponent, View _root
        , ImageButton backButton, RecyclerView recyclerView, Button submitButton, TextView titleText) {
        super(_root, 0, _bindingComponent);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    public final ImageButton backButton;

    public final RecyclerView recyclerView;

    public final Button submitButton;

    public final TextView titleText;

    /**
     * Nothing here assigns it, so getWrap returns null until a subclass's setWrap stores a value.
     */
    protected ExamWrap mWrap;

    public abstract void setWrap(ExamWrap Wrap);

    public static final int DEFAULT_ID = 0;

    public ExamWrap getWrap() {
        return mWrap;
    }
}
