/*
 * Abstract base binding holding a repeat record variable and three text views for title, date and
 * count. Subclasses implement setRepeatRecord, and getRepeatRecord returns the last stored record,
 * or null before any set. The base constructor stores the view references as given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.RepeatRecord;

public abstract class RepeatRecordBindingBase extends ViewDataBinding {
    protected RepeatRecord mRepeatRecord;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView countView;

    public RepeatRecordBindingBase(Object _bindingComponent, View _root
            , TextView titleView
            , TextView dateView
            , TextView countView
    ) {
        super(_root, 0, _bindingComponent);
        this.titleView = titleView;
        this.dateView = dateView;
        this.countView = countView;
    }

    public abstract void setRepeatRecord(RepeatRecord repeatRecord);

    public RepeatRecord getRepeatRecord() {
        return mRepeatRecord;
    }
}
