/*
 * Concrete ChoiceBinding for practice controls that shows a Pair choice as a "first/second"
 * counter in its title view. The constructor maps nine view slots, seven of them found by id,
 * passes them to ChoiceBinding and invalidates. setChoice stores the pair, sets bit 0x1 and
 * requests a rebind. executeBindings turns the pair into text plus a flag for k_2.I. Bit 0x2 marks
 * a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class PracticeControlsBinding extends ChoiceBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 are looked up by these ids; slot 0 is the ConstraintLayout root and slot 1
        // the TextView whose tag is cleared.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.extend, 3);
        sViewsWithIds.put(R.id.feedback, 4);
        sViewsWithIds.put(R.id.only_error, 5);
        sViewsWithIds.put(R.id.split_bar, 6);
        sViewsWithIds.put(R.id.previous, 7);
        sViewsWithIds.put(R.id.next, 8);
    }

    public PracticeControlsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PracticeControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock, matching setChoice and invalidateAll, which also update
        // the flags only while holding it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.util.Pair<Integer, Integer> choice = this.mChoice;
        java.lang.String javaLangStringChoiceFirstchoiceSecondChoice = null;
        java.lang.String javaLangStringChoiceFirstchoiceSecondParam0 = null;
        boolean choiceBooleanTrueChoiceNull = false;
        java.lang.Integer choiceSecond = null;
        java.lang.Integer choiceFirst = null;

        // Mask 0x3 covers a new choice and a full invalidate. Pair(3, 10) yields "3/10" and a true
        // flag. A null choice yields "null/null" and a false flag, because a null Integer
        // concatenates as "null".
        if ((dirtyFlags & 0x3L) != 0) {

                // read choice != null
                choiceBooleanTrueChoiceNull = (choice) != (null);

                // read choice.second
                choiceSecond = ((choice != null) ? (choice.second) : (null));
                // read choice.first
                choiceFirst = ((choice != null) ? (choice.first) : (null));

                // read (choice.first) + ("/")
                javaLangStringChoiceFirstchoiceSecondParam0 = (choiceFirst) + ("/");
                // read (((choice.first) + ("/"))) + (choice.second)
                javaLangStringChoiceFirstchoiceSecondChoice = (javaLangStringChoiceFirstchoiceSecondParam0) + (choiceSecond);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.title, javaLangStringChoiceFirstchoiceSecondChoice);
            androidx.activity.k_2.I(this.title, choiceBooleanTrueChoiceNull);
        }
    }

    @Override
    public final void setChoice(android.util.Pair<Integer, Integer> choice) {
        // The pair is stored before bit 0x1 is set, so the pass that sees the bit reads it.
        this.mChoice = choice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2, which alone still passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
