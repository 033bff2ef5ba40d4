/*
 * Binds a three-view layout: a root LinearLayout, a TextView handed to the parent as valueText and
 * an EditText handed to it as indicator. The public constructor maps the views first and passes
 * the array to the private one, so the superclass receives the typed views before their tags are
 * cleared. invalidateAll sets bit 0x2, and executeBindings writes fixed text to both views
 * whenever bit 0x1 or 0x2 is dirty, without reading any field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class InputBinding extends IndicatorValueBinding {
    public long dirtyFlags = -1L;

    public InputBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
            root, 3, null, null));
    }

    private InputBinding(DataBindingComponent bindingComponent, View root, Object[] result) {
        super(bindingComponent, root,
                (EditText) result[2]
                        ,
                (TextView) result[1]);
        ((EditText) this.indicator).setTag(null);
        ((LinearLayout) result[0]).setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshots and clears the flags under the lock, so a bit set while the views are
            // being written stays pending for the next pass.
            this.dirtyFlags = 0L;
        }
        long bindDirty = dirtyFlags & 0x3L;
        // string form of a null value followed by ""
        String indicatorText = bindDirty != 0L ? new StringBuilder().append((Object) null).append("").toString() : null;
        if (bindDirty != 0L) {
            TextBindingAdapter.setText((EditText) this.indicator, indicatorText);
            TextBindingAdapter.setText(this.valueText, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
