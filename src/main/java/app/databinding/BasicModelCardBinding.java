/*
 * Binds a BasicModel to a card holding one TextView. setModel stores the model and raises bit 1 of
 * mDirtyFlags, and w0 raises bit 2. r0 later clears the flags and writes the model's name into
 * nameView when either bit was set. Every flag change happens under the object's lock, and u0
 * reports whether any bit is still waiting for r0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel;

import adapters.TextBindingAdapter;

public final class BasicModelCardBinding extends CardBinding {
    /**
     * Starts at -1, with all bits set, until the constructor's call to w0 replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final TextView nameView;

    public BasicModelCardBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.y0(dataBindingComponent, view, 2, null, null));
    }

    private BasicModelCardBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view,
                (MaterialCardView) bindings[0]);
        this.cardView.setTag(null);
        this.nameView = (TextView)bindings[1];
        this.nameView.setTag(null);
        view.setTag(R.id.dataBinding,
                this);

        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BasicModel model = this.mModel;
        String modelNameStr = null;
        // Mask 3 covers both bits, so the text is refreshed on the first pass after construction
        // (flags 2) and after each setModel (flags 1). A null model writes a null name.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                modelNameStr = model.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.nameView, modelNameStr);
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setModel(BasicModel model) {
        this.mModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        P();
        A0();
    }
}
