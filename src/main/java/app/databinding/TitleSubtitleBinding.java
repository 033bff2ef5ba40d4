/*
 * Shows two optional strings: secondText in the TextView at slot 1 and firstText in textView at
 * slot 2, each paired with a flag that is true only for a non-empty value. setFirstText sets bit
 * 0x1, setSecondText bit 0x2 and w0 bit 0x4, and r0 updates each view only when its own bit or 0x4
 * is set.
 */
package app.databinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class TitleSubtitleBinding extends TextPairBinding {

    public long dirtyFlags = 0xffffffffffffffffl;
    public final android.widget.TextView mboundView1;

    public TitleSubtitleBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 3, null, null));
    }
    private TitleSubtitleBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked block keeps a setter that runs during r0
        // from losing its bit.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String firstText = this.mFirstText;
        java.lang.String secondText = this.mSecondText;

        // each text view is shown only when its text is not empty
        boolean firstTextLength = false;
        boolean secondTextLength = false;

        if ((dirtyFlags & 0x5l) != 0) {
            // A null text counts as length 0: null and "" give false, while "Hi" has length 2 and
            // gives true.
            firstTextLength = ((firstText)!= null? (firstText.length()):0) > 0;
        }
        if ((dirtyFlags & 0x6l) != 0) {
            secondTextLength = ((secondText)!= null? (secondText.length()):0) > 0;
        }
        // 0x6 is the second-text bit plus the full-rebind bit, so setFirstText alone (flags 0x1)
        // leaves mboundView1 untouched.
        if ((dirtyFlags & 0x6l) != 0) {
            TextBindingAdapter.setText(this.mboundView1, secondText);
            androidx.activity.k_2.I(this.mboundView1, secondTextLength);
        }
        if ((dirtyFlags & 0x5l) != 0) {
            TextBindingAdapter.setText(this.textView, firstText);
            androidx.activity.k_2.I(this.textView, firstTextLength);
        }
    }
    @Override
    public final void setFirstText(java.lang.String FirstText) {
        this.mFirstText = FirstText;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setSecondText(java.lang.String SecondText) {
        this.mSecondText = SecondText;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        P();
        super.A0();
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
    public final void w0() {
        synchronized(this) {
            // After the constructor's call r0 sees only 0x4, which matches both masks and updates
            // both views.
            dirtyFlags = 0x4l;
        }
        super.A0();
    }
}
