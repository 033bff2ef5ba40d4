/*
 * Binds a subject card's statistics row: a name text, plus two texts that put a string-resource
 * label before the card count and the times count. setStat marks bit 0x1 and w0 marks 0x2. r0
 * takes and clears the flags under the lock and rebuilds all three texts when either bit is set.
 * The stat itself lives in mStat on the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.SubjectCardStat;

import adapters.TextBindingAdapter;

public final class SubjectCardStatBinding extends SubjectCardStatBindingBase {

    public long mDirtyFlags = -1L;
    public final TextView nameText;
    public final TextView countText;
    public final TextView timesText;

    public SubjectCardStatBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 4, null, null));
    }

    private SubjectCardStatBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.timesText = (TextView) bindings[3];
        this.timesText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setStat(SubjectCardStat Value) {
        this.mStat = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int statTimes = 0;
        String statCountStringText = null;
        String statTimesStringText = null;
        int statCount = 0;
        final SubjectCardStat stat = this.mStat;
        String statName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null stat gives counts of 0 and a null name, so the two count texts still get
            // their label followed by " 0".
            statTimes = (stat != null) ? stat.getTimes() : 0;
            statCount = (stat != null) ? stat.getCount() : 0;
            statName = (stat != null) ? stat.getName() : null;
            // Each text is the resource string, one space, then the number: with a card_times
            // string of "Times:" and getTimes() returning 7, the result is "Times: 7". The
            // resource is read from that view's resources on every pass.
            statTimesStringText = timesText.getResources().getString(R.string.card_times) + " " + (statTimes);
            statCountStringText = countText.getResources().getString(R.string.card_count) + " " + (statCount);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameText, statName);
            TextBindingAdapter.setText(this.countText, statCountStringText);
            TextBindingAdapter.setText(this.timesText, statTimesStringText);
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }
}
