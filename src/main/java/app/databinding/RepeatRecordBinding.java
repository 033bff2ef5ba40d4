/*
 * Concrete binding for one repeat record row: it shows the repeated text, a formatted score, the
 * sentence's parse and its translation. setRepeatRecord sets bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the flags, reads the record, then adds derived bits
 * that record whether it is current. Those bits gate the optional views: parse and translation are
 * shown only for the current record and only when their text is non-empty. k_2.H receives whether
 * the score is zero or below.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;
import com.evtano.learn.model.RepeatRecord;
import com.evtano.learn.model.Sentence;

public final class RepeatRecordBinding extends RepeatRecordBindingBase  {

    public final TextView mboundView4;

    public RepeatRecordBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots, none looked up by id: slots 1 to 3 go to the base constructor and slot 4
        // holds the parse view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private RepeatRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public final void setRepeatRecord(RepeatRecord RepeatRecord) {
        this.mRepeatRecord = RepeatRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RepeatRecord repeatRecord = mRepeatRecord;
        // parseVisible starts true and each failing condition below switches it off.
        // notCurrentVisible stays false, so a non-current record never shows its translation.
        boolean parseVisible = true;
        boolean notCurrentVisible = false;
        long recordDirty = dirtyFlags & 0x3L;
        boolean repeatRecordIsCurrent;
        String scoreText;
        boolean scoreNotPositive;
        String translation;
        String parse;
        CharSequence repeatText;
        if (recordDirty != 0) {
            float repeatRecordGetScore;
            Sentence repeatRecordSentence;
            if (repeatRecord != null) {
                repeatRecordGetScore = repeatRecord.getScore();
                repeatText = repeatRecord.getRepeatText();
                repeatRecordSentence = repeatRecord.getSentence();
                repeatRecordIsCurrent = repeatRecord.isCurrent();
            } else {
                // A null record is treated as not current, with a score of 0 and no texts, so both
                // optional views end up hidden.
                repeatRecordIsCurrent = false;
                repeatRecordGetScore = 0f;
                repeatText = null;
                repeatRecordSentence = null;
            }
            if (recordDirty != 0) {
                // 0x8 and 0x20 mark the current record, 0x4 and 0x10 the others
                if (repeatRecordIsCurrent) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            // String.format uses the default locale, so the decimal separator in the score text
            // can differ between devices.
            scoreText = String.format(this.dateView.getResources().getString(R.string.format_score),
                    Float.valueOf(repeatRecordGetScore));
            // A score of exactly 0, as with a null record, counts as not positive.
            scoreNotPositive = repeatRecordGetScore <= 0f;
            if (repeatRecordSentence != null) {
                translation = repeatRecordSentence.getTranslation();
                parse = repeatRecordSentence.getParse();
            } else {
                parse = null;
                translation = null;
            }
        } else {
            repeatRecordIsCurrent = false;
            scoreText = null;
            scoreNotPositive = false;
            parse = null;
            repeatText = null;
            translation = null;
        }
        boolean translationVisible = (dirtyFlags & 0x20L) != 0
                && (translation != null ? translation.length() : 0) > 0;
        // Parse stays visible only when the current-record bit 0x8 is set and the parse text has
        // at least one character.
        if ((dirtyFlags & 0x8L) != 0) {
            if ((parse != null ? parse.length() : 0) <= 0) {
                parseVisible = false;
            }
        } else {
            parseVisible = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        boolean titleVisible;
        if (bindDirty != 0) {
            if (!repeatRecordIsCurrent) {
                parseVisible = false;
            }
            titleVisible = repeatRecordIsCurrent ? translationVisible : notCurrentVisible;
        } else {
            titleVisible = false;
            parseVisible = false;
        }
        if (bindDirty != 0) {
            // countView gets the repeat text, dateView the score, mboundView4 the parse and
            // titleView the translation. Go by these assignments rather than the view names.
            TextBindingAdapter.setText(this.countView, repeatText);
            TextBindingAdapter.setText(this.dateView, scoreText);
            k_2.H(this.dateView, scoreNotPositive);
            TextBindingAdapter.setText(this.mboundView4, parse);
            k_2.I(this.mboundView4, parseVisible);
            TextBindingAdapter.setText(this.titleView, translation);
            k_2.I(this.titleView, titleVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
