/*
 * Binds a list screen that holds three child bindings (a loading state, a header and a footer) and
 * eight inputs tracked by a bitmask in mDirtyFlags. Each setter stores its field, ORs its bit
 * under the lock, and then calls P() and A0(). r0() takes and clears the mask, writes only changed
 * values into its own views and the footer, and then calls s0() on each child. u0() and w0() also
 * reach into the children. This binding is the LoadingStateController.LoadingListener given to
 * mCallback, and its onRetry() runs the stored RetryAction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;
import com.evtano.learn.model.UserRepeat;

import adapters.TextBindingAdapter;
import app.databinding.callback.LoadingStateController;
import app.conversation.LoadResult;
import app.conversation.RetryAction;

public final class ListScreenBinding extends ListPageBinding2 implements LoadingStateController.LoadingListener {
    /**
     * sIncludes, sized 10, registers layout_repeat, layout_course_finish and loading_state against
     * slots 6, 7 and 5. The private constructor reads those slots as AudioRecordBinding,
     * LevelTaskBinding3 and LoadingStateBinding. sViewsWithIds adds back at 8 and list at 9.
     */
    public static final ViewDataBinding.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.c_2(10);
        sIncludes.a(new String[] {"layout_repeat", "layout_course_finish"}, new int[] {6, 7}, new int[] {R.layout.layout_repeat, R.layout.layout_course_finish}, 0);
        sIncludes.a(new String[] {"loading_state"}, new int[] {5}, new int[] {R.layout.loading_state}, 4);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.list, 9);
    }
    /**
     * Starts with every bit set, but w0() in the constructor replaces it with 0x400 before any
     * rebind.
     */
    public long mDirtyFlags = -1L;
    /** Filled by setLabel; shown in the title view. */
    protected String subtitle;
    public final TextView mTitleText;
    public final TextView mDescriptionText;
    public final LoadingStateBinding loadingState;
    /**
     * Must exist before r0() runs, because the initial 0x400 pass hands it to
     * loadingState.setLoadingState.
     */
    public final LoadingStateController mCallback;

    public ListScreenBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private ListScreenBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[8], (LevelTaskBinding3) bindings[7],
                (RecyclerView) bindings[9], (AudioRecordBinding) bindings[6], (TextView) bindings[2]);
        // Each included child binding that is present gets this binding written into its r0 field,
        // and each null one is skipped.
        ViewDataBinding footerView = this.footerView;
        if (footerView != null) {
            footerView.r0 = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 holds the title text and slot 3 the description text. Slot 4 is the FrameLayout
        // whose tag is cleared.
        this.mTitleText = (TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mDescriptionText = (TextView) bindings[3];
        this.mDescriptionText.setTag(null);
        ((FrameLayout) bindings[4]).setTag(null);
        this.loadingState = (LoadingStateBinding) bindings[5];
        if (this.loadingState != null) {
            this.loadingState.r0 = this;
        }
        ViewDataBinding headerView = this.headerView;
        if (headerView != null) {
            headerView.r0 = this;
        }
        this.noteText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created after all views are wired so that the controller receives a fully built
        // listener.
        mCallback = new LoadingStateController(this);
        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        String hint = this.mHint;
        LoadResult item = this.mItem;
        String description = this.mDescription;
        String label = this.mLabel;
        String subtitle = this.subtitle;
        UserRepeat userRepeat = this.mUserRepeat;
        String note = this.mNote;
        // Bits: hint 0x4, item 0x8, description 0x10, extra 0x20, label 0x40, subtitle 0x80,
        // userRepeat 0x100, note 0x200 and the initial pass 0x400. Every mask tested below
        // includes 0x400, so the first pass writes everything.
        long hintDirtyFlags = 0x404L & dirtyFlags;
        long itemDirtyFlags = 0x408L & dirtyFlags;
        if (itemDirtyFlags == 0L || item == null) {
            item = null;
        }
        boolean nonEmpty = true;
        long descriptionDirtyFlags = 0x410L & dirtyFlags;
        // For example, "Intro" gives true, and null or "" gives false. The value is also false
        // whenever its mask bit is clear.
        boolean descriptionNotNullAndDescriptionNotEmpty = descriptionDirtyFlags != 0L
                && (description != null ? description.length() : 0) > 0;
        long labelDirtyFlags = dirtyFlags & 0x440L;
        long subtitleDirtyFlags = dirtyFlags & 0x480L;
        long userRepeatDirtyFlags = dirtyFlags & 0x500L;
        boolean userRepeatFinish;
        boolean userRepeatFinishBoolean;
        // A null userRepeat counts as not finished. The k_2.I call on footerView.l0 gets the
        // finish value and the one on headerView.l0 gets its negation, so the two always receive
        // opposite values.
        if (userRepeatDirtyFlags != 0L) {
            if (userRepeat != null) {
                userRepeatFinish = userRepeat.isFinish();
            } else {
                userRepeatFinish = false;
            }
            userRepeatFinishBoolean = !userRepeatFinish;
        } else {
            userRepeatFinish = false;
            userRepeatFinishBoolean = false;
        }
        long noteDirtyFlags = dirtyFlags & 0x600L;
        // nonEmpty is the constant true, so the result is true only when the note bit is set and
        // the note has at least one character.
        boolean noteNotNullAndNoteNotEmpty = noteDirtyFlags != 0L
                ? (note != null ? note.length() : 0) <= 0 ? false : nonEmpty
                : false;
        if (userRepeatDirtyFlags != 0L) {
            k_2.I(this.footerView.l0, userRepeatFinish);
            k_2.I(this.headerView.l0, userRepeatFinishBoolean);
        }
        // The label goes to footerView.setSummary and the hint to footerView.setTitle.
        if (labelDirtyFlags != 0L) {
            footerView.setSummary(label);
        }
        if (hintDirtyFlags != 0L) {
            footerView.setTitle(hint);
        }
        if (subtitleDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.mTitleText, subtitle);
        }
        if (descriptionDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.mDescriptionText, description);
            k_2.I(this.mDescriptionText, descriptionNotNullAndDescriptionNotEmpty);
        }
        // Only the initial 0x400 pass sets the loading-state callback, since no setter sets that
        // bit.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.loadingState.setLoadingState(mCallback);
        }
        if (itemDirtyFlags != 0L) {
            this.loadingState.setItem(item);
        }
        if (noteDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.noteText, note);
            k_2.I(this.noteText, noteNotNullAndNoteNotEmpty);
        }
        // Runs on every pass regardless of flags, after this binding's own writes, in the order
        // loadingState, headerView, footerView.
        loadingState.s0();
        headerView.s0();
        footerView.s0();
    }
    /**
     * Names cross over: setTitle fills mDescription (0x10, shown in mDescriptionText),
     * setDescription fills mLabel (0x40, sent to footerView.setSummary), and setLabel fills
     * subtitle (0x80, shown in mTitleText).
     */
    @Override
    public final void setTitle(String description) {
            this.mDescription = description;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            P();
            A0();
    }
    @Override
    public final void setDescription(String label) {
            this.mLabel = label;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            P();
            A0();
    }
    @Override
    public final void setHint(String hint) {
            this.mHint = hint;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            P();
            A0();
    }
    @Override
    public final void setItem(LoadResult item) {
            this.mItem = item;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            P();
            A0();
    }
    /**
     * 0x20 is in no mask that r0() tests, so the action is not bound to a view and is read only
     * when onRetry() runs.
     */
    @Override
    public final void setExtra(RetryAction extra) {
            this.mExtra = extra;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            P();
            A0();
    }
    @Override
    public final void setNote(String note) {
            this.mNote = note;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            P();
            A0();
    }
    @Override
    public final void setLabel(String subtitle) {
            this.subtitle = subtitle;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            P();
            A0();
    }
    @Override
    public final void setUserRepeat(UserRepeat userRepeat) {
            this.mUserRepeat = userRepeat;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            P();
            A0();
    }
    @Override
    public final void onRetry() {
        // Reads mExtra at retry time, so the latest setExtra value is used. A null action makes a
        // retry do nothing.
        RetryAction extra = this.mExtra;

        boolean extraNotNull = extra != null;
        if(extraNotNull) {
            extra.run();
        }
    }
    @Override
    public final boolean u0() {
        // True if this binding's own mask is nonzero or any child reports pending work. The checks
        // stop at the first true.
        synchronized(this) {
                if(mDirtyFlags != 0L) {
                    return true;
                }
        }
        if(loadingState.u0()) {
            return true;
        }
        if(headerView.u0()) {
            return true;
        }
        if(footerView.u0()) {
            return true;
        }
        return false;
    }
    @Override
    public final void w0() {
        // Sets this binding's mask to 0x400 and resets each child through its own w0() before
        // calling A0().
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        loadingState.w0();
        headerView.w0();
        footerView.w0();
        A0();
    }
}
