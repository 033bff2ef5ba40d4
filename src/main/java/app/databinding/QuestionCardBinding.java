/*
 * Binds a Card, a title and a detail text to a question card screen and its two nested bindings.
 * Each setter stores its value, sets one bit (0x4 for the card, 0x8 for the detail, 0x10 for the
 * title) and requests a rebind; 0x20 marks a full refresh. r0 snapshots and clears the flags, then
 * works out visibility from the card in stages. Each stage adds local bits that record the branch
 * it took, so later stages can test them. The pass ends by handing the card to mCardButtons and
 * calling s0 on the nested and holder bindings.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.activity.k_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Card;
import com.evtano.learn.model.Knowledge;

import adapters.TextBindingAdapter;

public final class QuestionCardBinding extends CardDetailBinding  {

    /**
     * Twenty-one slots in all. The include entries pair slot 13 with layout_speaker and slot 14
     * with layout_check, and the six ids below take slots 15 to 20.
     */
    public static final androidx.databinding.ViewDataBinding.c_2 sIncludes = new androidx.databinding.ViewDataBinding.c_2(21);
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.a(new String[] { "layout_speaker" },
            new int[] { 13 },
            new int[] { R.layout.layout_speaker }, 1);
        sIncludes.a(new String[] { "layout_check" },
            new int[] { 14 },
            new int[] { R.layout.layout_check }, 12);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 15);
        sViewsWithIds.put(R.id.layout_custom, 16);
        sViewsWithIds.put(R.id.pass, 17);
        sViewsWithIds.put(R.id.answer_speaker, 18);
        sViewsWithIds.put(R.id.space_holder, 19);
        sViewsWithIds.put(R.id.footer, 20);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout noteLayout;
    @NonNull
    public final android.widget.TextView redoText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.view.View checkMark;
    @NonNull
    public final android.widget.TextView sequenceText;
    @NonNull
    public final android.widget.LinearLayout answerLayout;
    public long dirtyFlags = -1;

    public QuestionCardBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 16 and 20 are ViewStubs wrapped in ViewStubProxy, and slots 13 and 14 are cast to
     * AudioPlayerBinding and AbstractCardBinding. The other slots are plain views. A slot holding
     * an object of another type throws ClassCastException here.
     */
    private QuestionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[20])
            , (AbstractCardBinding) bindings[14]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[16])
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.view.View) bindings[19]
            , (AudioPlayerBinding) bindings[13]
        );
        this.tvDetail.setTag(null);
        this.layoutDetail.setTag(null);
        this.mHolderOne.e = this;
        if (this.mCardButtons != null) {
            this.mCardButtons.r0 = this;
        }
        this.mHolderTwo.e = this;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.noteLayout = (android.widget.FrameLayout) bindings[10];
        this.noteLayout.setTag(null);
        this.redoText = (android.widget.TextView) bindings[2];
        this.redoText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.tipText = (android.widget.TextView) bindings[4];
        this.tipText.setTag(null);
        this.checkMark = (android.view.View) bindings[6];
        this.checkMark.setTag(null);
        this.sequenceText = (android.widget.TextView) bindings[7];
        this.sequenceText.setTag(null);
        this.answerLayout = (android.widget.LinearLayout) bindings[8];
        this.answerLayout.setTag(null);
        this.tvSummary.setTag(null);
        this.tvHint.setTag(null);
        if (this.mNavBinding != null) {
            this.mNavBinding.r0 = this;
        }
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
                // Assigning the flags instead of OR-ing them drops any pending single-field bits.
                // Nothing is lost, because 0x20 is part of every mask r0 tests for a source value
                // (0x24, 0x28, 0x30).
                dirtyFlags = 0x20L;
        }
        // mNavBinding and mCardButtons are used here without a null check, unlike in the constructor.
        mNavBinding.w0();
        mCardButtons.w0();
        A0();
    }

    @Override
    public final boolean u0() {
        // Reports pending work if this binding or either nested binding has any. The nested checks
        // run only when this binding's own flags are clear.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mNavBinding.u0()) {
            return true;
        }
        if (mCardButtons.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setDetailText(@Nullable CharSequence detailText) {
        // Each setter follows the same order: store the field, set its bit under the lock, then
        // call P and A0. Because the store comes before the locked block, an r0 that sees the bit
        // also sees the new value.
        this.mDetailText = detailText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        P();
        A0();
    }
    @Override
    public final void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        P();
        A0();
    }
    @Override
    public final void setCard(@Nullable Card card) {
        this.mCard = card;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        CharSequence detailText = mDetailText;
        String title = mTitle;
        // 0x24 is the card bit plus the full-refresh bit. Every value derived from the card is
        // read only under this mask; otherwise the locals take the null or false defaults in the
        // else branch.
        long cardDirty = dirtyFlags & 0x24L;
        Knowledge cardKnowledge;
        boolean cardRedoOffline;
        String cardKnowledgeNote;
        String cardKnowledgeTitle;
        String cardKnowledgeTip;
        boolean knowledgeTitleNotEmpty;
        boolean knowledgeTipNotEmpty;
        boolean cardHasCheck;
        String cardKnowledgeDescription;
        if (cardDirty != 0) {
            if (card != null) {
                cardKnowledge = card.getKnowledge();
                cardRedoOffline = card.getRedoOffline();
                cardHasCheck = card.getHasCheck();
            } else {
                cardKnowledge = null;
                cardRedoOffline = false;
                cardHasCheck = false;
            }
            if (cardDirty != 0) {
                if (cardHasCheck) {
                    // These bits record the hasCheck branch for this pass only. 0x8000 gates the
                    // isCorrect read below, so isCorrect is consulted only for a checked card.
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                }
            }
            if (cardKnowledge != null) {
                cardKnowledgeNote = cardKnowledge.getNote();
                cardKnowledgeTitle = cardKnowledge.getTitle();
                cardKnowledgeDescription = cardKnowledge.getDescription();
                cardKnowledgeTip = cardKnowledge.getTip();
            } else {
                cardKnowledgeNote = null;
                cardKnowledgeTitle = null;
                cardKnowledgeDescription = null;
                cardKnowledgeTip = null;
            }
            // Null and empty strings both count as absent. For example, a null title gives length
            // 0, so knowledgeTitleNotEmpty is false.
            int titleLength = cardKnowledgeTitle != null ? cardKnowledgeTitle.length() : 0;
            int tipLength = cardKnowledgeTip != null ? cardKnowledgeTip.length() : 0;
            knowledgeTitleNotEmpty = titleLength > 0;
            knowledgeTipNotEmpty = tipLength > 0;
        } else {
            cardKnowledge = null;
            cardRedoOffline = false;
            cardKnowledgeNote = null;
            cardHasCheck = false;
            cardKnowledgeTitle = null;
            cardKnowledgeDescription = null;
            cardKnowledgeTip = null;
            knowledgeTitleNotEmpty = false;
            knowledgeTipNotEmpty = false;
        }
        // The detail and title flags are computed only when their own bit or the full refresh is
        // set. Otherwise they stay false, but the matching bind blocks below are skipped under the
        // same masks, so that false is never bound.
        boolean detailTextNotEmpty = (dirtyFlags & 0x28L) != 0 ? (detailText != null ? detailText.length() : 0) > 0 : false;
        boolean titleNotEmpty = (dirtyFlags & 0x30L) != 0 ? (title != null ? title.length() : 0) > 0 : false;
        boolean answeredWrong;
        if ((dirtyFlags & 0x8000L) != 0) {
            // A null card would count as incorrect here. However, a null card leaves cardHasCheck
            // false, so 0x8000 is not set and this branch is not reached.
            answeredWrong = !(card != null ? card.isCorrect() : false);
        } else {
            answeredWrong = false;
        }
        long checkDirty = dirtyFlags & 0x24L;
        boolean checkedOrRedo;
        if (checkDirty != 0) {
            // A card counts as checked-or-redo if it has a check, or else if redoOffline is true.
            // For example, hasCheck false with redoOffline true still sets 0x200, which lets the
            // note show.
            if (cardHasCheck) {
                checkedOrRedo = true;
            } else {
                checkedOrRedo = cardRedoOffline;
            }
            if (checkDirty != 0) {
                if (checkedOrRedo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            checkedOrRedo = false;
        }
        long wrongDirty = dirtyFlags & 0x24L;
        if (wrongDirty != 0) {
            // An unchecked card is never treated as wrong, whatever isCorrect would return. A
            // checked, incorrect card sets 0x2000, which the description step and the answer-panel
            // step both require.
            if (!cardHasCheck) {
                answeredWrong = false;
            }
            if (wrongDirty != 0) {
                if (answeredWrong) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            answeredWrong = false;
        }
        long descriptionDirty = dirtyFlags & 0x2000L;
        int descriptionNotEmpty;
        if (descriptionDirty != 0) {
            // Runs only for a wrong answer. A non-empty description sets 0x80; an empty or null
            // one sets 0x40, which triggers the answer audio lookup below.
            if ((cardKnowledgeDescription != null ? cardKnowledgeDescription.length() : 0) > 0) {
                descriptionNotEmpty = 1;
            } else {
                descriptionNotEmpty = 0;
            }
            if (descriptionDirty != 0) {
                if (descriptionNotEmpty != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            descriptionNotEmpty = 0;
        }
        // The note shows only when all three hold: the card is checked or redo, the card bit or
        // full refresh is set, and the note text is non-empty.
        boolean noteVisible = (dirtyFlags & 0x200L) != 0 && (cardKnowledgeNote != null ? cardKnowledgeNote.length() : 0) > 0;
        long bindDirty = dirtyFlags & 0x24L;
        if (bindDirty == 0 || !checkedOrRedo) {
            noteVisible = false;
        }
        // answer audio only matters when a wrong answer has no description
        boolean answerAudioNotEmpty;
        if ((dirtyFlags & 0x40L) != 0) {
            if (card != null) {
                // This point is reached only under 0x40, which is set only after 0x2000, and so
                // only when the card mask was dirty in this pass.
                cardKnowledge = card.getKnowledge();
            }
            String answerAudio;
            if (cardKnowledge != null) {
                answerAudio = cardKnowledge.getAnswerAudio();
            } else {
                answerAudio = null;
            }
            answerAudioNotEmpty = (answerAudio != null ? answerAudio.length() : 0) > 0;
        } else {
            answerAudioNotEmpty = false;
        }
        // the answer panel shows for a checked, wrong answer with a description or answer audio
        boolean answerLayoutVisible = bindDirty != 0 ? answeredWrong ? (dirtyFlags & 0x2000L) != 0 ? descriptionNotEmpty != 0 ? true : answerAudioNotEmpty : false : false : false;
        // Worked case: a checked, incorrect card with an empty description and non-empty answer
        // audio gets bits 0x8000, 0x200, 0x2000 and 0x40, so answerLayoutVisible is true. The same
        // card with a non-empty description is also true, and the audio is never read.
        if (bindDirty != 0) {
                k_2.C(this.tvDetail, cardKnowledgeDescription);
                this.mCardButtons.setCard(card);
                k_2.I(this.noteLayout, noteVisible);
                k_2.I(this.redoText, cardRedoOffline);
                k_2.C(this.tipText, cardKnowledgeTip);
                k_2.I(this.tipText, knowledgeTipNotEmpty);
                k_2.I(this.checkMark, cardHasCheck);
                k_2.I(this.answerLayout, answerLayoutVisible);
                k_2.C(this.tvSummary, cardKnowledgeNote);
                k_2.C(this.tvHint, cardKnowledgeTitle);
                k_2.I(this.tvHint, knowledgeTitleNotEmpty);
        }
        // Title and detail each have their own mask, 0x30 and 0x28, so changing one rebinds
        // neither the card views nor the other text.
        if ((dirtyFlags & 0x30L) != 0) {
                TextBindingAdapter.setText(this.titleText, title);
                k_2.I(this.titleText, titleNotEmpty);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                TextBindingAdapter.setText(this.sequenceText, detailText);
                k_2.I(this.sequenceText, detailTextNotEmpty);
        }
        // The nested bindings and the holder bindings get s0 on every pass, whatever this
        // binding's flags are. A holder binding is skipped while its b field is null.
        mNavBinding.s0();
        mCardButtons.s0();
        ViewDataBinding holderOneBinding = mHolderOne.b;
        if (holderOneBinding != null) {
            holderOneBinding.s0();
        }
        ViewDataBinding holderTwoBinding = mHolderTwo.b;
        if (holderTwoBinding != null) {
            holderTwoBinding.s0();
        }
    }
}
