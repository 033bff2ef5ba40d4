/*
 * Binds one Card onto a question card layout: the card's string form and its knowledge's title,
 * description, question audio and question type are read and passed to five views. setCard stores
 * the card, sets dirty bit 0x1 and requests a rebind, while the constructor's invalidateAll sets
 * bit 0x2 so the first pass always runs. executeBindings takes and clears the bitmask under the
 * instance lock and recomputes every value when either bit is set. A null card or null knowledge
 * is tolerated by falling back to nulls and false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.evtano.learn.model.BasicModel;
import com.evtano.learn.model.Card;
import com.evtano.learn.model.Knowledge;

public final class QuestionCardBinding2 extends CardBinding2 {

    /**
     * Ids of views that have no binding expression, placed in slots 6 to 9 of the ten-slot array
     * from mapBindings; the constructor hands only slots 0 to 5 to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.evtano.learn.R.id.layout_question, 6);
        sViewsWithIds.put(com.evtano.learn.R.id.loop, 7);
        sViewsWithIds.put(com.evtano.learn.R.id.cross, 8);
        sViewsWithIds.put(com.evtano.learn.R.id.draw, 9);
    }

    public QuestionCardBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private QuestionCardBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[5]
            );
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        view.setTag(com.evtano.learn.R.id.dataBinding, this);
        // Replaces the initial -1 mask with 0x2 and schedules the first binding pass.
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
            return false;
        }
    }

    @Override
    public final void setCard(Card card) {
        this.mCard = card;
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
        Card card = this.mCard;
        // Bit 0x1 comes from setCard and 0x2 from invalidateAll. For example, after only setCard
        // the mask is 0x1, and 0x1 & 0x3 = 0x1, so all five views are refreshed.
        long cardFlags = dirtyFlags & 0x3L;
        String description;
        String title;
        String cardString;
        boolean audioVisible;
        boolean typeVisible;

        if (cardFlags != 0) {
            Knowledge knowledge;
            if (card != null) {
                cardString = card.toString();
                knowledge = card.getKnowledge();
            } else {
                cardString = null;
                knowledge = null;
            }
            BasicModel questionType;
            String questionAudio;
            if (knowledge != null) {
                description = knowledge.getDescription();
                questionAudio = knowledge.getQuestionAudio();
                questionType = knowledge.getQuestionType();
                title = knowledge.getTitle();
            } else {
                description = null;
                questionAudio = null;
                title = null;
                questionType = null;
            }
            // A null or empty audio string gives length 0, and a missing question type gives id 0,
            // so a card without knowledge yields false for both flags.
            int audioLength = questionAudio != null ? questionAudio.length() : 0;
            long questionTypeId = questionType != null ? questionType.getId() : 0L;
            audioVisible = audioLength > 0;
            typeVisible = questionTypeId != 0L;
        } else {
            description = null;
            cardString = null;
            title = null;
            audioVisible = false;
            typeVisible = false;
        }

        // Views are written only on a pass with a dirty bit; with the mask at 0 they keep their
        // previous values.
        if (cardFlags != 0) {
            k_2.C(this.detailView, description);
            k_2.I(this.iconView, audioVisible);
            TextBindingAdapter.setText(this.subtitleView, cardString);
            k_2.C(this.titleView, title);
            k_2.I(this.actionButton, typeVisible);
        }
    }

}
