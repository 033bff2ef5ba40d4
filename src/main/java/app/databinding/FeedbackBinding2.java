/*
 * Binds one Feedback to a card. r0 reads the feedback's text, image URL, suspend reason and
 * suspend status and pushes them to the icon, title, message, reason and action views. setFeedback
 * sets bit 0x1 and w0 sets the full-pass bit 0x2, and r0 redraws all views when either is set. Two
 * booleans are derived for the reason and action views, and both are passed to k_2.I.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;
import com.evtano.learn.model.Feedback;

public final class FeedbackBinding2 extends FeedbackBinding {

    public long mDirtyFlags = -1L;

    public final TextView suspendReasonText;

    public FeedbackBinding2(View root, DataBindingComponent bindingComponent) {
        // No id map is passed, so all six slots are bound views: the root CardView at 0 and views
        // 1 to 5.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 6, null, null));
    }

    private FeedbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[5], (TextView)bindings[1], (TextView)bindings[2]
            , (TextView)bindings[3]);

        this.iconView.setTag(null);
        this.titleView.setTag(null);
        ((CardView)bindings[0]).setTag(null);
        this.suspendReasonText = (TextView)bindings[4];
        this.suspendReasonText.setTag(null);
        this.messageView.setTag(null);
        this.actionView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int feedbackSuspendStatus = 0;
        boolean feedbackSuspendStatus0 = false;
        Feedback feedback = mFeedback;
        String FeedbackImageUrl = null;
        String feedbackSuspendReason = null;
        boolean feedbackSuspendReasonLength0 = false;
        int feedbackSuspendReasonLength = 0;
        String FeedbacktoString = null;
        String feedbackText = null;

        if((dirtyFlags & 0x3L) != 0) {
                if(feedback != null) {
                    feedbackSuspendStatus = feedback.getSuspendStatus();
                    // The title shows toString() of the feedback, not a title field.
                    FeedbacktoString = feedback.toString();
                    feedbackSuspendReason = feedback.getSuspendReason();
                    feedbackText = feedback.getText();
                    FeedbackImageUrl = feedback.getImageUrl();
                }

            // Any nonzero status gives true: 2 gives true and 0 gives false. With a null feedback
            // the status stays 0, so the result is false.
            feedbackSuspendStatus0 = (feedbackSuspendStatus) != 0;
            // A null reason leaves the length at 0, so the flag below is false for both null and
            // an empty string.
            if (feedbackSuspendReason != null) {
                    // read feedback.suspendReason.length
                feedbackSuspendReasonLength = feedbackSuspendReason.length();
            }

                // read ((feedback.suspendReason.length) > (0))
            feedbackSuspendReasonLength0 = (feedbackSuspendReasonLength) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            k_2.E(this.iconView, FeedbackImageUrl);
            TextBindingAdapter.setText(this.titleView, FeedbacktoString);
            TextBindingAdapter.setText(this.suspendReasonText, feedbackSuspendReason);
            // The reason text view gets both the reason and a flag that is true only for a
            // non-empty reason.
            k_2.I(this.suspendReasonText, feedbackSuspendReasonLength0);
            TextBindingAdapter.setText(this.messageView, feedbackText);
            // The action view takes only the status flag; its text is not set here.
            k_2.I(this.actionView, feedbackSuspendStatus0);
        }
    }

    @Override
    public final void setFeedback(Feedback Feedback) {
        this.mFeedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

}
