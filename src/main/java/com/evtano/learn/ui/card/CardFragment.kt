/*
 * Shows cards in a ViewPager2 that only code moves, one card per page. load asks the shared
 * KnowledgeViewModel for cards by the intent's type. The observers registered in onViewCreated
 * feed the answers back into the adapter and the page. Checking a card marks it, redraws it with
 * an answer payload and sends a KnowledgeStatus through setCardStatus. showNextCard then moves on,
 * or reloads when the loaded cards run out. A feedback dialog sends a report and stays open until
 * the server's result arrives. binding lives only as long as the view, so every view access goes
 * through binding?.
 */
package com.evtano.learn.ui.card

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.audio.CardController
import app.browse.CardListAdapter
import app.card.actions.BackPressHandler
import app.card.actions.CardListUpdater
import app.card.actions.CardLoadObserver
import app.card.actions.QuickFeedbackClickListener
import app.conversation.BaseFragment
import app.conversation.LoadResult
import app.databinding.MainBinding
import app.learn.viewmodel.KnowledgeViewModel
import app.learn.viewmodel.SingleEvent
import app.payload.ShowAnswerPayload
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.KnowledgeStatus
import com.evtano.learn.model.ReviewTaskWrap
import ui.richtext.click

/**
 * Learns or reviews cards one page at a time (the start of nav_card). The host intent's ARG_TYPE
 * picks the cards: 2 review (of ARG_ID's subject and ARG_EXT's outline, or all), 3 learn an
 * outline, 4 the learn tasks' new cards, 5 the review task in ARG_OBJECT, 6 a level's knowledge
 * group (ARG_ID subject, ARG_EXT group, ARG_OBJECT user level task). A checked card's status goes
 * to the server; when no cards are left the stats page follows.
 */
open class CardFragment : BaseFragment(R.layout.fragment_card), CardController {
    /**
     * Shared with the other fragments of the host activity, so the view model and its LiveData
     * outlive this page and its navigation to the stats page.
     */
    private val _viewModel by activityViewModels<KnowledgeViewModel>()

    /** Null outside the view's life, so late results are dropped. */
    var binding: MainBinding? = null

    /**
     * Created with the fragment, not the view. When only the view is rebuilt, the loaded cards
     * remain, itemCount is above 0, and onViewCreated asks for nothing new.
     */
    val cardAdapter = CardListAdapter()
    /**
     * Another name for cardAdapter.
     */
    val adapter get() = cardAdapter

    // the subject, outline and kind of load the daily limit dialog reloads with (DialogClickListener)
    var userId = 0L
    /**
     * From ARG_EXT: the outline, or for type 6 the knowledge group.
     */
    var sessionId = 0L
    /**
     * True only for type 2 and passed to loadKnowledgeReview.
     */
    var flag = false

    /**
     * ARG_TYPE is read in onViewCreated; without it the screen is a review, type 2.
     */
    private var type = 2
    /**
     * When the current card was shown; showAnswer measures the answer time from it.
     */
    private var cardStart = 0L

    /**
     * True only while the fragment is resumed.
     */
    val isActive get() = isResumed

    /**
     * getViewModel and getKnowledgeViewModel return the same activity-scoped view model.
     */
    fun getViewModel() = _viewModel

    fun getKnowledgeViewModel() = _viewModel

    /**
     * The extras are read again on every view creation, so a rebuilt view keeps the same type,
     * subject and outline.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = requireActivity().intent
        type = intent.getIntExtra("ARG_TYPE", 2)
        userId = intent.getLongExtra("ARG_ID", 0L)
        sessionId = intent.getLongExtra("ARG_EXT", 0L)
        // Only a plain review (type 2) sets the flag. Type 3 also goes through
        // loadKnowledgeReview, but with false.
        flag = type == 2
        val bound = DataBindingUtil.bind<MainBinding>(view)
        binding = bound
        cardAdapter.addDependency(this)
        bound?.apply {
            pager.adapter = cardAdapter
            // pages move only by checking a card, never by swiping past it
            pager.isUserInputEnabled = false
            // Each newly selected page restarts the answer timer and updates the title count.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    cardStart = System.currentTimeMillis()
                    refreshPager()
                }
            })
            backButton.click(BackPressHandler(this@CardFragment))
            moreButton.click(QuickFeedbackClickListener(moreButton, this@CardFragment))
        }
        // The observers are bound to the view's lifecycle, so they stop with the view and are
        // added afresh when it is rebuilt.
        _viewModel.knowledgeWrap.observe(viewLifecycleOwner, CardLoadObserver(this))
        _viewModel.statusEvent.observe(viewLifecycleOwner, CardListUpdater(this, 0))
        // The subtitle is set only while a binding exists.
        _viewModel.stringResult.observe(viewLifecycleOwner) { binding?.setSubtitle(it) }
        _viewModel.feedbackResult.observe(viewLifecycleOwner) { onFeedbackResult(it) }
        // the first cards: a paging screen (CardStatHostFragment) asks for its first page
        if (cardAdapter.itemCount == 0) { if (this is app.card.actions.CardStatHostFragment) loadMore() else load() }
    }

    /**
     * Clearing the binding makes late results skip every view update.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Asks for the cards of this screen's type (see the class comment). */
    open fun load() {
        // Without a host activity there is no intent, so nothing is loaded.
        val intent = activity?.intent ?: return
        when (type) {
            4 -> _viewModel.loadTaskKnowledge(LIMIT)
            5 -> (intent.getSerializableExtra("ARG_OBJECT") as? ReviewTaskWrap)?.let {
                _viewModel.loadKnowledgeReviewByTask(it.id, LIMIT)
            }
            6 -> _viewModel.loadKnowledgeByGroup(intent.getLongExtra("ARG_OBJECT", 0L), userId, sessionId, LIMIT)
            else -> _viewModel.loadKnowledgeReview(userId, sessionId, flag, LIMIT)
        }
    }

    /** Starts over: the loaded cards are dropped and the server asked again. */
    fun reloadCards() {
        // The list is emptied and the pager told at once, so no old card stays on screen while the
        // new ones load.
        cardAdapter.cards.clear()
        cardAdapter.notifyDataSetChanged()
        load()
    }

    /**
     * Gives 0 when there is no view.
     */
    fun currentPosition(): Int = binding?.pager?.currentItem ?: 0

    /**
     * The adapter must hold the current position. showAnswer, showFeedbackDialog and
     * onPrimaryAction check for an empty list first.
     */
    fun getCurrentCard(): Card = cardAdapter.getItem(currentPosition())

    /** Shows the cards just loaded (added to the list without a notice), from [position]. */
    fun showCard(position: Int) {
        // Cards added without a notice are announced here, and the page jumps without animation.
        // The timer and title are reset here too, because staying on the same position does not
        // run onPageSelected.
        cardAdapter.notifyDataSetChanged()
        binding?.pager?.setCurrentItem(position, false)
        cardStart = System.currentTimeMillis()
        refreshPager()
    }

    /**
     * Changing the page runs onPageSelected. loadMore then gives a paging screen the chance to
     * fetch further cards.
     */
    fun selectPage(position: Int) {
        binding?.pager?.currentItem = position
        loadMore()
    }

    /** The title counts the cards: "position / loaded". */
    fun refreshPager() {
        // With 20 cards at position 2 the title reads "3 / 20". With no cards the title is
        // cleared.
        val count = cardAdapter.itemCount
        binding?.setTitle(if (count == 0) null else "${currentPosition() + 1} / $count")
    }

    fun showNextCard() {
        // With 20 cards at position 19, next is 20, which is not below 20, so onCardsFinished(1)
        // runs instead of a page change.
        val next = currentPosition() + 1
        if (next < cardAdapter.itemCount) selectPage(next) else onCardsFinished(1)
    }

    /** Loads more cards as the end nears; the base loads all cards at once. */
    open fun loadMore() {}

    /** The loaded cards are done (code 1): the server is asked again for what is left. */
    open fun onCardsFinished(code: Int) {
        // The base ignores the code and always starts over.
        reloadCards()
    }

    /**
     * Checks the current card with what the user put in (or, with [giveUp], as not known),
     * shows its answer and sends its status.
     */
    fun showAnswer(giveUp: Boolean) {
        // An empty list ends the check.
        if (cardAdapter.itemCount == 0) return
        val card = getCurrentCard()
        // A card already checked is left alone, so a second tap sends no second status.
        if (card.hasCheck) return
        // Giving up clears the user's answer before the card is judged, so isCorrect sees none and
        // the status comes out "again".
        if (giveUp) card.userAnswer = null
        card.hasCheck = true
        // The payload lets the card's view show its answer without a full rebind.
        cardAdapter.notifyItemChanged(currentPosition(), ShowAnswerPayload())
        // A correct card is sent as "good", any other as "again".
        val status = KnowledgeStatus(card.knowledge.id, if (card.isCorrect()) "good" else "again", 0)
        status.correct = card.correctCode
        status.answer = card.userAnswer?.answer
        status.errorIndex = card.userAnswer?.errorIndex
        // Whole seconds since the card was shown. A card answered after 12 900 ms gives 12.
        status.duration = ((System.currentTimeMillis() - cardStart) / 1000).toInt()
        setCardStatus(card.knowledge.subjectId, status)
    }

    /** A card whose status was saved: recorded here, and a correct one moves on by itself. */
    fun checkAnswer() {
        // The review is recorded locally before the page moves on, while the current card is still
        // this one.
        _viewModel.recordCardReview(getCurrentCard())
        showNextCard()
    }

    /** Sends the status where the cards came from (a review task, a level's group, the subject). */
    open fun setCardStatus(subjectId: Long, status: KnowledgeStatus) {
        // Type 5 sends the review task's id. Type 6 sends ARG_OBJECT and the group in sessionId.
        // Every other type sends three nulls, so a type 2 status goes to the subject alone.
        val intent = requireActivity().intent
        _viewModel.setKnowledgeStatus(
            subjectId, status,
            if (type == 5) (intent.getSerializableExtra("ARG_OBJECT") as? ReviewTaskWrap)?.id else null,
            if (type == 6) intent.getLongExtra("ARG_OBJECT", 0L) else null,
            if (type == 6) sessionId else null
        )
    }

    /**
     * No cards to show: the stats page follows, told by its ARG_TYPE why (0 the daily limit was
     * reached, 1 this session's cards are done, 2 nothing is left to learn or review).
     */
    open fun showEmptyState(state: Int) {
        // popUpTo fragment_card, inclusive, removes this page from the back stack, so back from
        // the stats page does not return to it.
        hideLoading(null)
        val options = NavOptions.Builder().setPopUpTo(R.id.fragment_card, true).build()
        findNavController().navigate(R.id.fragment_card_stat, Bundle().apply { putInt("ARG_TYPE", state) }, options)
    }

    /**
     * Finishes the host activity and so leaves the whole learning flow.
     */
    fun exitLearn() {
        activity?.finish()
    }

    /**
     * Reports a problem with the current card: [text] titles the dialog; the feedback button is
     * enabled again when it closes. The server refuses feedback with no reason, and its message
     * is shown.
     */
    fun showFeedbackDialog(text: String, screenshot: Bitmap?, suspend: Boolean) {
        // Without cards no dialog opens. The knowledge is taken when the dialog opens, and a
        // submit reports that card.
        if (cardAdapter.itemCount == 0) return
        val knowledge = getCurrentCard().knowledge
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_feedback, null)
        // The suspend box starts with the caller's choice, and the submit reads its current state.
        view.findViewById<CheckBox>(R.id.suspend).isChecked = suspend
        // The screenshot view is shown only when a bitmap was given.
        view.findViewById<View>(R.id.screenshot).visibility = if (screenshot == null) View.GONE else View.VISIBLE
        // However the dialog closes, the feedback button is enabled again and the reference is
        // cleared.
        val dialog = AlertDialog.Builder(requireContext()).setTitle(text).setView(view)
            .setOnDismissListener { binding?.moreButton?.isEnabled = true; feedbackDialog = null }
            .show()
        feedbackDialog = dialog
        view.findViewById<View>(R.id.close).setOnClickListener { dialog.dismiss() }
        // Submitting leaves the dialog open; only a result with status 4 dismisses it. An empty
        // reason is sent as it is.
        view.findViewById<View>(R.id.submit).setOnClickListener {
            val reason = view.findViewById<EditText>(R.id.reason).text.toString()
            _viewModel.feedbackKnowledge(knowledge.subjectId, knowledge.id, reason, view.findViewById<CheckBox>(R.id.suspend).isChecked)
        }
    }

    /**
     * The open feedback dialog, or null when none is open. onFeedbackResult dismisses it on
     * success.
     */
    private var feedbackDialog: AlertDialog? = null

    /** What the server answered to the feedback: saved closes the dialog, else its message shows. */
    private fun onFeedbackResult(event: SingleEvent<*>?) {
        // A null event or a null content ends here. Content of any type other than LoadResult
        // makes the cast throw.
        val result = event?.getContentIfNotHandled() as LoadResult<*>? ?: return
        // Status 1 shows the waiting indicator and 4 means saved. Any other status, for example 3,
        // hides the loading and shows the result's message.
        when (result.loadStatus) {
            1 -> BaseFragment.showWaiting(this)
            4 -> {
                hideLoading(null)
                Toast.makeText(requireContext(), R.string.feedback, Toast.LENGTH_SHORT).show()
                feedbackDialog?.dismiss()
            }
            else -> hideLoading(result.message)
        }
    }

    // CardController: the card views' buttons
    /** The main button: checks an unchecked card, else moves on. */
    override fun onPrimaryAction() {
        // An unchecked card is checked with the user's input; a checked one moves on to the next.
        if (cardAdapter.itemCount == 0) return
        if (getCurrentCard().hasCheck) showNextCard() else showAnswer(false)
    }

    /**
     * Moves on without checking the current card.
     */
    override fun onSecondaryAction() {
        showNextCard()
    }

    /** 1 shows the answer without one given; 3 an input that cannot be right is checked as it is. */
    override fun dispatchAction(action: Int) {
        // Any other action, such as 2, is ignored.
        when (action) {
            1 -> showAnswer(true)
            3 -> showAnswer(false)
        }
    }

    /**
     * Card input totals are not used on this screen.
     */
    override fun updateInputTotal(total: Int) {}

    companion object {
        /** Cards asked for at a time. */
        const val LIMIT = 20
    }
}
