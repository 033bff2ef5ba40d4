/*
 * Binds a row's title, subtitle and hint strings to text views inside a container. Each setter
 * stores its string, ORs in its own bit and requests a rebind. invalidateAll sets 0x10, which
 * every mask in executeBindings includes, so a full refresh rewrites every view. The title view's
 * shown state follows its own text, and thirdView only ever receives null text and false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

public final class RepeatItemBinding extends StatCardsBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 hint, 0x4 subtitle, 0x8 title, 0x10 full refresh.
     */
    public long mDirtyFlags = -1;

    public RepeatItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                null, sViewsWithIds));
    }

    private RepeatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container root; 8 and 10 are the holder and line views from sViewsWithIds,
        // and the TextViews at slots 1 to 4 and 6 fill the rest.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (View) bindings[8]
                , (View) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.thirdView.setTag(null);
        this.secondView.setTag(null);
        this.firstView.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Only the title bit; it covers both the title text and its visibility.
            mDirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setHint(String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mHint = this.mHint;
        String mSubtitle = this.mSubtitle;
        String mTitle = this.mTitle;
        // 0x18 covers a title change or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.titleView, mTitle);
        }
        // Runs after the text is set because the flag is read back from the view's current text: a
        // title of "Week 1" gives length 6, so true.
        if ((dirtyFlags & 0x18L) != 0) {
            // the title line is shown only when it has text
            TextView titleView = this.titleView;
            androidx.activity.k_2.I(titleView, titleView.length() > 0);
        }
        // Triggered only by a full refresh (0x10); no setter here touches this view.
        if ((dirtyFlags & 0x12L) != 0) {
            TextBindingAdapter.setText(this.thirdView, (String) null);
            androidx.activity.k_2.I(this.thirdView, false);
        }
        // 0x14 covers a subtitle change or a full refresh, and the next check's 0x11 covers a hint
        // change or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(this.secondView, mSubtitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextBindingAdapter.setText(this.firstView, mHint);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone already matches every mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 are found by these ids; slots 1 to 4 have no entry here.
        sViewsWithIds.put(com.evtano.learn.R.id.ic, 5);
        sViewsWithIds.put(com.evtano.learn.R.id.state, 6);
        sViewsWithIds.put(com.evtano.learn.R.id.start, 7);
        sViewsWithIds.put(com.evtano.learn.R.id.holder, 8);
        sViewsWithIds.put(com.evtano.learn.R.id.arrow, 9);
        sViewsWithIds.put(com.evtano.learn.R.id.line, 10);
    }
}
