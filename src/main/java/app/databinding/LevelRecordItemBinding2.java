/*
 * Abstract data-binding base for a record row: a FrameLayout container, a TextView label and a
 * LevelRecordItem that subclasses set and getRecord returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.LevelRecordItem;

public abstract class LevelRecordItemBinding2 extends ViewDataBinding {

    public final FrameLayout container;

    public final TextView label;

    protected LevelRecordItem mRecord;

    public LevelRecordItemBinding2(Object bindingComponent, View root, FrameLayout container,
        TextView textView) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.label = textView;
    }

    /**
     * Implementations must assign mRecord, since getRecord reads only that field.
     */
    public abstract void setRecord(LevelRecordItem record);

    public LevelRecordItem getRecord() {
        return mRecord;
    }
}
