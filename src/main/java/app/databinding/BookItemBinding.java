/*
 * Binds a book list row whose only computed content is a fixed hint. It maps layout ids to slots
 * in a binding array, hands the typed views to the superclass, and in r0 writes the localized
 * "recent" string in parentheses into hintText. dirtyFlags records pending work under the object
 * lock: w0 sets it and r0 consumes it, so the hint is written once after construction and again
 * only after another w0.
 */
package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class BookItemBinding extends CardButtonsBinding  {
    public static final SparseIntArray VIEWS_BY_ID;

    static  {
        // Slots 0 and 1 are not listed here; the constructor reads slot 0 as the root LinearLayout
        // and slot 1 as a TextView.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.arrow, 2);
        VIEWS_BY_ID.put(R.id.name, 3);
        VIEWS_BY_ID.put(R.id.count, 4);
        VIEWS_BY_ID.put(R.id.percent, 5);
        VIEWS_BY_ID.put(R.id.browse, 6);
        VIEWS_BY_ID.put(R.id.state, 7);
    }

    public long dirtyFlags;

    public BookItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 8, null, VIEWS_BY_ID));
    }

    private BookItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[2], (Button) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[7]);
        // Every bit is set while the fields are assigned; the w0 call at the end replaces this
        // with 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x1 is the only flag, and only w0 sets it. If the resource reads "recent", the view
        // shows "(recent)".
        if ((flags & 1) != 0) {
            TextBindingAdapter.setText(this.hintText, "(" + this.hintText.getResources().getString(R.string.recent) + ")");
        }
    }

    @Override
    public final boolean u0() {
        // True while an r0 pass is still owed. It is read under the same lock that r0 holds while
        // clearing the flags.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A0();
    }
}
