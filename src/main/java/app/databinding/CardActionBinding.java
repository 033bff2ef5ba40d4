/*
 * Binds a Card to a layout with two action buttons and switches between the buttons according to
 * whether the card has been checked. Setting the card marks a dirty bit and asks for a rebind.
 * Later, r0 snapshots and clears the flags. If the card bit or the full-refresh bit is set, it
 * reads the check state once and passes opposite flags to the two buttons.
 */
package app.databinding;

import android.view.View;

import androidx.activity.k_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Card;

public final class CardActionBinding extends AbstractCardBinding  {

    /**
     * Bit 0x1 marks a changed card and bit 0x2 a full refresh. The starting value of -1 is
     * replaced by 0x2 when the constructor calls w0, so the first pass still binds.
     */
    public long dirtyFlags = -1;

    public CardActionBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 3, null, null));
    }
    private CardActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[2]
        );
        this.btnFirst.setTag(null);
        this.frameContainer.setTag(null);
        this.btnSecond.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setCard(@Nullable Card card) {
        this.mCard = card;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        P();
        A0();
    }
    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card card = mCard;
        boolean cardHasCheck = false;

        // Mask 0x3 covers both bits. With a null card, cardHasCheck stays false, so btnFirst gets
        // true and btnSecond gets false. A checked card gives the reverse: false for btnFirst,
        // true for btnSecond.
        if ((dirtyFlags & 0x3L) != 0) {
                if (card != null) {
                    cardHasCheck = card.getHasCheck();
                }
                // the first button shows before the check, the second one after it
                k_2.I(this.btnFirst, !cardHasCheck);
                k_2.I(this.btnSecond, cardHasCheck);
        }
    }
}
