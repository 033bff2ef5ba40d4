/*
 * Abstract view binding for a level record item that holds a FrameLayout container and a time
 * TextView. It keeps a LevelRecordItem behind an abstract setter that a subclass implements, and
 * getRecord returns the stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtano.learn.model.LevelRecordItem;

public abstract class LevelRecordItemBinding4 extends androidx.databinding.ViewDataBinding {
    public final FrameLayout container;
    public final TextView time;
    
    protected LevelRecordItem mRecord;
    
    public LevelRecordItemBinding4(Object bindingComponent, View root, FrameLayout container, TextView time) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.time = time;
    }
    
    public abstract void setRecord(LevelRecordItem record);

    public LevelRecordItem getRecord() {
        return mRecord;
    }
}
