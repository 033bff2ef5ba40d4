/*
 * Shows a Subject's name in a TextView inside a FrameLayout root. setSubject stores the model,
 * sets bit 0 and requests a rebind. invalidateAll sets bit 1, and executeBindings writes the name,
 * or null, whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Subject;

import adapters.TextBindingAdapter;

public final class SubjectBinding2 extends SubjectBinding {
    // bit 0: subject changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;
    public final TextView nameText;

    public SubjectBinding2(View view, DataBindingComponent bindingComponent) {
        // Two slots, root and name text, are located by binding tag alone (no id map).
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private SubjectBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // SubjectBinding takes the view before the component, the opposite of most sibling
        // bindings, so the argument order here is deliberate.
        super(view, bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        // nameText belongs to this class, so it is assigned after super returns.
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setSubject(Subject subject) {
        this.mSubject = subject;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Subject subject = this.mSubject;
        long changed = dirtyFlags & 3L;
        // For a Subject named "Math" with bit 0 set, subjectName becomes "Math". A null subject
        // yields null, which is then written to the view.
        String subjectName = changed != 0L && subject != null ? subject.getName() : null;
        if (changed != 0L) {
            TextBindingAdapter.setText(nameText, subjectName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 2 replaces pending bits, and mask 3 still triggers the full
            // refresh.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
