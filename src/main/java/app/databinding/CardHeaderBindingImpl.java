/*
 * Each setter stores its value, sets a dirty bit under the object's lock, and asks for a rebind.
 * executeBindings later takes and clears the bits together and writes only the texts whose own
 * bit, or the full-rebind bit, is set. The constructor's invalidateAll sets only the full-rebind
 * bit, so the first pass writes both texts. The divider has an id but nothing bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

import adapters.TextBindingAdapter;

/**
 * Binding for item_option, one option of a choice: its letter as the title and its text as the
 * subtitle.
 */
public final class CardHeaderBindingImpl extends CardHeaderBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to their slots in the bindings array; slot 0 is the root, so there are 4
        // slots.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
    }
    // dirty flags: 0x1 title, 0x2 subtitle, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public CardHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(String value) {
        this.mTitle = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSubtitle(String value) {
        this.mSubtitle = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one step means a setter racing this pass keeps its bit for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means title or full rebind: after setTitle alone (0x1) only the title is written,
        // and after invalidateAll (0x4) both are.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleText, mTitle);
        }
        // 0x6 means subtitle or full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, mSubtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not ORed, since a full rebind already covers both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
