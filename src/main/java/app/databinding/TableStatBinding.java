/*
 * Binds a title, subtitle, left text and right text to a table-style stat layout, and toggles rows
 * by whether each string is empty. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the views tied
 * to the changed values. The header row depends on both title and subtitle, so it is recomputed
 * when either changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

public final class TableStatBinding extends TableBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The table fills slot 8, the last of nine, which the constructor passes to the parent as
        // its TableLayout.
        sViewsWithIds.put(com.evtano.learn.R.id.table, 8);
    }
    // views
    public final LinearLayout mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final LinearLayout mboundView4;
    public final TextView mboundView5;
    public final LinearLayout mboundView6;
    public final TextView mboundView7;

    public TableStatBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots: 0 is the root layout, 1 to 7 are the bound rows and texts, and 8 is the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private TableStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TableLayout) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x11, 0x12, 0x14, 0x15, 0x18), so
                // a full invalidation recomputes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title uses bit 0x1. It feeds the title text and, together with the subtitle, the header row.
     */
    @Override
    public final void setTitle(CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setLeftText(String LeftText) {
        this.mLeftText = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(CharSequence Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setRightText(String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence title = mTitle;
        String leftText = mLeftText;
        CharSequence subtitle = mSubtitle;
        String rightText = mRightText;

        String stringValue2 = null;
        // Converted only when the title or a full rebind is dirty. A null title gives null.
        String stringValue = (dirtyFlags & 0x11L) != 0 && title != null ? title.toString() : null;
        // A null left text counts as length 0, so null and "" both give false, while "A" gives
        // true.
        boolean leftTextLengthGt0 = (dirtyFlags & 0x12L) != 0 ? (leftText != null ? leftText.length() : 0) > 0 : false;
        boolean subtitleLengthGt0;
        // Mask 0x15 covers title, subtitle and full rebind, because the header row's visibility
        // depends on both strings.
        if ((dirtyFlags & 0x15L) != 0) {
            // The subtitle string is needed only when the subtitle or a full rebind is dirty
            // (0x14), not when only the title changed.
            if ((dirtyFlags & 0x14L) != 0 && subtitle != null) {
                stringValue2 = subtitle.toString();
            }
            subtitleLengthGt0 = (subtitle != null ? subtitle.length() : 0) > 0;
            if ((dirtyFlags & 0x15L) != 0) {
                // 0x40 and 0x20 are added only to the local copy, never to mDirtyFlags. They
                // record which branch the header check below takes.
                if (subtitleLengthGt0) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            subtitleLengthGt0 = false;
        }
        boolean rightTextLengthGt0 = (dirtyFlags & 0x18L) != 0 ? (rightText != null ? rightText.length() : 0) > 0 : false;
        // the title is only checked when the subtitle is empty
        boolean subtitleOrTitleLengthGt0 = (dirtyFlags & 0x20L) != 0 && (title != null ? title.length() : 0) > 0;
        // A non-empty subtitle makes the header row visible whatever the title holds.
        if ((dirtyFlags & 0x15L) != 0) {
            if (subtitleLengthGt0) {
                subtitleOrTitleLengthGt0 = true;
            }
        } else {
            subtitleOrTitleLengthGt0 = false;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Header row state goes through k_2.I only when title, subtitle or a full rebind is
            // dirty.
            androidx.activity.k_2.I(this.mboundView1, subtitleOrTitleLengthGt0);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Subtitle text and its visibility flag are applied together.
            androidx.activity.k_2.C(this.mboundView2, stringValue2);
            androidx.activity.k_2.I(this.mboundView2, subtitleLengthGt0);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.activity.k_2.C(this.mboundView3, stringValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Right-text row: the flag goes through k_2.I on the row, and the text goes through
            // TextBindingAdapter.
            androidx.activity.k_2.I(this.mboundView4, rightTextLengthGt0);
            TextBindingAdapter.setText(this.mboundView5, rightText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Left-text row: the flag goes on the row, but the text goes through k_2.D, not
            // TextBindingAdapter.
            androidx.activity.k_2.I(this.mboundView6, leftTextLengthGt0);
            androidx.activity.k_2.D(this.mboundView7, leftText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): leftText
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): rightText
        flag 4 (0x10L): null
        flag 5 (0x20L): !(subtitle.length() > 0)
        flag 6 (0x40L): subtitle.length() > 0
    flag mapping end*/
}
