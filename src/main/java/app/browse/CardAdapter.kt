/*
 * Binds a flashcard to the shared card layout inside a multi-type list adapter, and lets
 * subclasses add their own content through a view stub. On a full bind, the card's text and audio
 * are formatted once, then buttons, the audio bar and the custom view are wired. On a partial
 * bind, each payload in the list is applied to the existing binding in order: it may show the
 * answer, replay audio, update the title or refresh player state. The button and event actions go
 * to the optional controller, and the player and controller are used only when they have been set.
 */
package app.browse

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.k_2
import app.audio.AudioPlayer
import app.audio.AudioPlayerUi
import app.audio.AudioPlayerUi.Companion.applyEvent
import app.audio.CardController
import app.databinding.CardDetailBinding
import app.event.BlankClearEvent
import app.event.BlankRefreshEvent
import app.payload.PausePayload
import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.ProgressPayload
import app.payload.RepeatPayload
import app.payload.ShowAnswerPayload
import app.payload.SpeechPayload
import app.payload.StopPayload
import app.event.TemplateEvent
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.speech.SpeechFragment
import com.evtatec.iink.module.ui.EditorViewModel
import com.evtano.learn.R
import com.evtano.learn.model.Card
import ui.richtext.click

/**
 * Subclasses supply a view type, a layout for the stub and the id of that layout's root view. Each
 * subclass must also fill that view in bindCustomView.
 */
abstract class CardAdapter(
    private val itemType: Int,
    private val customLayoutId: Int,
    private val customViewId: Int
) : BaseItemProvider<Card>(), AudioPlayerUi, app.audio.EditorBindings {
    /**
     * These four are set from outside and may stay null. Every use is null-safe, so while one is
     * unset its actions do nothing.
     */
    var controller: CardController? = null
    var audioPlayer: AudioPlayer? = null
    var speechFragment: SpeechFragment? = null
    var editorViewModel: EditorViewModel? = null

    override val itemViewType: Int
        get() = itemType

    /**
     * Final, so every card type shares item_card. Per-type content comes only through the stub and
     * customLayoutId.
     */
    final override val layoutId: Int = R.layout.item_card

    final override fun convert(helper: BaseViewHolder, data: Card) {
        val card = data

        // The hasConvert flag makes formatting run once per card. Without it, a rebind would
        // format text that is already formatted.
        if (!card.hasConvert) {
            formatCard(card)
            card.hasConvert = true
        }

        val cardBinding = k_2.u(helper.itemView) as CardDetailBinding?
        if (cardBinding != null) {
            cardBinding.card = card

            // The audio bar is bound only when question audio is present. Otherwise the bar is
            // hidden.
            if (!card.knowledge.questionAudio.isNullOrEmpty()) {
                card.knowledge.questionAudio?.let { audio ->
                    playAudioDefault(context, cardBinding.mNavBinding, audio, audioPlayer)
                }
            } else {
                cardBinding.mNavBinding.root.visibility = View.GONE
            }

            // Scrolls the detail back to the top, so a reused view does not keep the previous
            // card's scroll position.
            cardBinding.scrollDetail.smoothScrollTo(0, 0)

            // The first button takes the same path as TemplateEvent: the subclass hook runs first,
            // then the controller's primary action as a fallback.
            cardBinding.mCardButtons.btnFirst.click {
                handleUnhandledCard(cardBinding, card)
            }

            cardBinding.mCardButtons.btnSecond.click {
                controller?.onSecondaryAction()
            }

            cardBinding.btnAction.click {
                controller?.dispatchAction(1)
            }

            // Inflate the custom layout on first use, otherwise rebind the already inflated view
            val viewStub = cardBinding.mHolderTwo.viewStub
            // A stub whose layoutResource is still 0 has not been inflated yet. It is inflated
            // once with customLayoutId, and later binds look up customViewId in the root instead.
            if (viewStub?.layoutResource ?: 0 == 0) {
                // The listener must be set before inflate() so that bindCustomView also runs for
                // the first bind.
                viewStub?.setOnInflateListener { _, inflated ->
                    bindCustomView(cardBinding, inflated, card)
                }
                viewStub?.layoutResource = customLayoutId
                viewStub?.inflate()
            } else {
                val customView = cardBinding.root.findViewById<View>(customViewId)
                bindCustomView(cardBinding, customView, card)
            }

            // INVISIBLE keeps the progress view's space when there is no answer audio. When there
            // is, tapping the view plays the answer audio.
            if (card.knowledge.answerAudio.isNullOrBlank()) {
                cardBinding.progressDetail.visibility = View.INVISIBLE
            } else {
                cardBinding.progressDetail.visibility = View.VISIBLE
                cardBinding.progressDetail.click {
                    card.knowledge.answerAudio?.let { audio ->
                        audioPlayer?.play(audio, true)
                    }
                }
            }

            cardBinding.tvHint.isClickable = false
            cardBinding.tvDetail.isClickable = false
            cardBinding.tvSummary.isClickable = false
            // Applies the pending binding changes now rather than on the next frame.
            cardBinding.executePendingBindings()
        }
    }

    abstract fun bindCustomView(cardBinding: CardDetailBinding, customView: View, card: Card)

    /**
     * The title and the description are each passed through k_2.Y. The html of each result
     * replaces the text, and its audio becomes the question or answer audio. originDescription
     * keeps a copy of the formatted description, and the note goes through k_2.T.U.
     */
    open fun formatCard(card: Card) {
        val titleQuestion = k_2.Y(k_2.T, card.knowledge.subjectId, card.knowledge.title, 0, 12)
        card.knowledge.title = titleQuestion.html.toString()
        card.knowledge.questionAudio = titleQuestion.audio

        val detailQuestion = k_2.Y(k_2.T, card.knowledge.subjectId, card.knowledge.description, 0, 12)
        card.knowledge.description = detailQuestion.html.toString()
        card.knowledge.answerAudio = detailQuestion.audio
        card.knowledge.originDescription = card.knowledge.description

        card.knowledge.note = k_2.T.U(card.knowledge.subjectId, card.knowledge.note)
    }

    /**
     * The base convert runs first. Each payload is then applied in list order, so a list holding
     * several payloads updates several things in one pass.
     */
    override fun convert(helper: BaseViewHolder, item: Card, payloads: List<Any>) {
        super.convert(helper, item, payloads)

        val cardBinding = k_2.u(helper.itemView) as CardDetailBinding?
        if (cardBinding != null) {
            for (any in payloads) {
                when (any) {
                    is ShowAnswerPayload -> {
                        cardBinding.setCard(item)

                        cardBinding.mCardButtons.btnSecond.requestFocus()

                        // For a wrong answer, question audio is played, or answer audio if there
                        // is no question audio. Only null falls through to the answer audio. A
                        // blank question string is caught by the check below and plays nothing.
                        if (!item.isCorrect()) {
                            var audio = item.knowledge.questionAudio
                            if (audio == null) {
                                audio = item.knowledge.answerAudio
                            }

                            if (audio != null && !audio.isBlank()) {
                                audioPlayer?.play(audio, true)
                            }
                        }
                    }
                    is BlankRefreshEvent -> {
                        val audio = item.knowledge.questionAudio
                        if (audio != null && !audio.isBlank()) {
                            audioPlayer?.play(audio, false)
                        }
                        // BlankRefreshEvent clears the title, and StopPayload later sets it from
                        // its own title.
                        cardBinding.title = null
                    }
                    is BlankClearEvent -> {
                        // BlankClearEvent rebinds the already-inflated custom view and then resets
                        // the card on the binding.
                        bindCustomView(cardBinding, helper.getView(customViewId), item)
                        cardBinding.setCard(item)
                    }
                    is SpeechPayload<*>, is ProgressPayload, is PausePayload, is PlayPayload, is PlayStatePayload -> {
                        applyEvent(any, context, cardBinding.mNavBinding, cardBinding.progressDetail)
                    }
                    is RepeatPayload -> {
                        // Question audio is used first. Answer audio is used only once the card
                        // has been checked, and otherwise nothing plays.
                        val audio = if (item.knowledge.questionAudio != null) {
                            item.knowledge.questionAudio
                        } else if (item.hasCheck) {
                            item.knowledge.answerAudio
                        } else {
                            null
                        }
                        if (audio != null) {
                            audioPlayer?.play(audio, true)
                        }
                    }
                    is StopPayload -> {
                        cardBinding.title = any.title
                    }
                    is TemplateEvent -> {
                        handleUnhandledCard(cardBinding, item)
                    }
                }
            }
        }
    }

    /**
     * Subclasses return true when they have handled the action themselves. The default of false
     * always passes the action to the controller.
     */
    open fun handleCardAction(cardBinding: CardDetailBinding, item: Card) : Boolean {
        return false
    }

    fun handleUnhandledCard(cardBinding: CardDetailBinding, item: Card) {
        if (!handleCardAction(cardBinding, item)) {
            controller?.onPrimaryAction()
        }
    }

    /**
     * The input is rejected when valid is above 2 or equalPos is above equalAt. For example,
     * valid=3 fails, and so do equalPos=2 with equalAt=1. The toast appears only when the bound
     * card exists and is unchecked, and controller action 3 is dispatched either way.
     */
    fun showInputHint(valid: Int, equalPos: Int, equalAt: Int, total: Int, cardBinding: CardDetailBinding) {
        controller?.updateInputTotal(total)

        if (valid > 2 || equalPos > equalAt) {
            if (cardBinding.card?.hasCheck == false) {
                Toast.makeText(context, R.string.input_error_overflow, Toast.LENGTH_LONG).show()
            }
            controller?.dispatchAction(3)
        } else {
            val spannableHint = SpannableString(context.getString(R.string.cn_input_hint_format, valid, 2, equalPos, equalAt))
            // The span runs from just after the first ':' up to the first full-width comma after
            // it. This assumes the formatted string contains both characters.
            if (valid > 0) {
                val colon = spannableHint.indexOf(":")
                val comma = spannableHint.indexOf("，", colon)
                spannableHint.setSpan(ForegroundColorSpan(Color.parseColor("#FFFE6C56")), colon + 1, comma, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (equalPos > 0) {
                // Colours from just after the last ':' to the end of the hint.
                val colon = spannableHint.lastIndexOf(":")
                spannableHint.setSpan(ForegroundColorSpan(Color.parseColor("#FFFE6C56")), colon + 1, spannableHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            cardBinding.setDetailText(spannableHint)
        }
    }

    /**
     * Types 5, 6 and 2 select their hint strings. Any other type sets null.
     */
    fun setHintByType(type: Int, cardBinding: CardDetailBinding) {
        cardBinding.setDetailText(
            when (type) {
                5 -> {
                    context.getString(R.string.option_input_hint)
                }
                6 -> {
                    context.getString(R.string.num_input_hint)
                }
                2 -> {
                    context.getString(R.string.pinyin_input_hint)
                }
                else -> null
            }
        )
    }

    /** A card's audio bar: the controls bound to the player, which plays on tap. */
    override fun playAudio(
        context: android.content.Context, layout: app.databinding.AudioPlayerBinding, url: String,
        player: AudioPlayer, offline: Boolean, highlight: Boolean
    ) = AudioPlayerUi.bindControls(context, layout, url, player, offline)

    /** [playAudio] with its defaults, once the card has a player. */
    fun playAudioDefault(context: android.content.Context, layout: app.databinding.AudioPlayerBinding, url: String, player: AudioPlayer?) {
        // With no player the bar is left unbound.
        if (player != null) AudioPlayerUi.playAudioDefault(this, context, layout, url, player)
    }

    /** The option texts of the answer row, joined by [spacer] (OptionAdapterBinder's). */
    fun joinAnswers(adapter: app.chat.adapter.SortAdapter, spacer: String): String =
        app.audio.OptionAdapterBinder.OptionHelper.joinAnswers(adapter, spacer)

    /** Fills the answer row and the option row of a sort card, when this card binds its options. */
    fun setupOptionViews(binding: CardDetailBinding?, sortView: androidx.recyclerview.widget.RecyclerView,
                         optionView: androidx.recyclerview.widget.RecyclerView, card: Card) {
        // Runs only when this adapter also implements OptionAdapterBinder and a binding exists.
        // Otherwise the call does nothing.
        if (this is app.audio.OptionAdapterBinder && binding != null)
            app.audio.OptionAdapterBinder.OptionHelper.setupOptionViews(this, sortView, optionView, binding, card)
    }

    companion object {
        @JvmStatic
        fun setContentHeight(layoutHeight: Int, cardBinding: CardDetailBinding) {
            val params = cardBinding.dividerView.layoutParams
            params.height = if (layoutHeight <= 0) {
                cardBinding.dividerView.context.resources.getDimensionPixelSize(R.dimen.margin_large)
            } else {
                layoutHeight
            }
            cardBinding.dividerView.layoutParams = params
        }
    }
}
