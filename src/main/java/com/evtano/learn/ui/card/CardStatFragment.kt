/*
 * Shows a study statistics screen. onViewCreated binds the layout, wires the back, again and next
 * buttons and a card action listener, and registers observers on nine view-model streams; each
 * observer gets this fragment and an index of 0, 1 or 2. loadStats then reads the host activity's
 * intent extras and the fragment arguments to choose a title and one view-model load call. For
 * types 3 and 5 it also loads the learn or review task list. The binding exists only between
 * onViewCreated and onDestroyView, so every binding call is null-safe.
 */
package com.evtano.learn.ui.card

import app.card.actions.BackPressClickListener
import actions.CardActionListener
import app.card.actions.CardStatObserver
import app.card.actions.GroupCardStatObserver
import app.card.actions.RepeatReviewClickListener
import app.card.actions.StartLearnClickListener
import app.card.actions.SubjectCardStatObserver
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import app.conversation.BaseFragment
import app.conversation.LoadResult
import app.status.ResultStatus
import com.evtano.learn.R
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.SubjectCardStat
import app.databinding.LearnCardBinding
import java.io.Serializable
import app.learn.viewmodel.KnowledgeViewModel
import ui.richtext.ViewClickUtils

class CardStatFragment : BaseFragment(R.layout.fragment_card_stat) {
    /**
     * Scoped to the activity, so the activity and its fragments share this instance and its
     * streams.
     */
    private val viewModel by activityViewModels<KnowledgeViewModel>()

    /**
     * Set in onViewCreated and cleared in onDestroyView; it is null whenever there is no view.
     */
    var binding: LearnCardBinding? = null

    /**
     * Filled by loadStats from the ARG_OBJECT extra; type 5 only loads something when this is a
     * ReviewTaskWrap.
     */
    var taskObject: Serializable? = null
    var pendingData: Any? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If bind returns null, none of the click wiring below happens.
        LearnCardBinding.bind(view)?.also {
            binding = it
            with(it) {
                ViewClickUtils.setClickListener(back, BackPressClickListener(this@CardStatFragment))
                ViewClickUtils.setClickListener(again, RepeatReviewClickListener(this@CardStatFragment, it))
                ViewClickUtils.setClickListener(next, StartLearnClickListener(this@CardStatFragment))
                action = CardActionListener(this@CardStatFragment)
            }
        }

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not stacked on top of the new one when the view is recreated.
        viewModel.cardStat.observe(
            viewLifecycleOwner,
            CardStatObserver(this, 0)
        )
        viewModel.groupCardStat.observe(
            viewLifecycleOwner,
            GroupCardStatObserver(this, 0)
        )
        viewModel.subjectCardStat.observe(
            viewLifecycleOwner,
            SubjectCardStatObserver(this, 0)
        )

        viewModel.subjectStat.observe(
            viewLifecycleOwner,
            CardStatObserver(this, 1)
        )
        viewModel.subjectStatAlt.observe(
            viewLifecycleOwner,
            GroupCardStatObserver(this, 1)
        )
        viewModel.subjectCardStats.observe(
            viewLifecycleOwner,
            SubjectCardStatObserver(this, 1)
        )

        viewModel.learnTasks.observe(
            viewLifecycleOwner,
            CardStatObserver(this, 2)
        )
        viewModel.reviewTasks.observe(
            viewLifecycleOwner,
            GroupCardStatObserver(this, 2)
        )
        viewModel.submitResult.observe(
            viewLifecycleOwner,
            SubjectCardStatObserver(this, 2)
        )

        // Runs after every observer is registered, so whatever the loads emit has listeners.
        loadStats()
    }

    /**
     * Returns at once when the fragment has no activity. ARG_TYPE is read twice with different
     * meanings: from the intent it is the object type (default 1), and from the fragment arguments
     * it is the begin type, which is null when there are no arguments and then falls into the else
     * or non-1 branches.
     */
    fun loadStats() {
        val intent = activity?.intent ?: return

        taskObject = intent.getSerializableExtra("ARG_OBJECT")

        val objectId = intent.getLongExtra("ARG_ID", 0L)
        val extId = intent.getLongExtra("ARG_EXT", 0L)
        val objectType = intent.getIntExtra("ARG_TYPE", 1)

        // A var because every finish-style title forces it to 0 before it is passed to a load
        // call.
        var ivl = intent.getLongExtra("ARG_TIME", 0L)

        val beginType = arguments?.getInt("ARG_TYPE")

        // Example: objectId 7, extId 3, type 2 and beginType 1 show the review-this-time title and
        // call loadOutlineKnowledgeReviewStat(7, 3, ARG_TIME). With beginType 0 the finish title
        // is shown and ivl becomes 0.
        if (objectId > 0L) {
            if (extId > 0L) {
                when (objectType) {
                    2 -> {
                        binding?.setText(
                            if (beginType == 1) getString(R.string.review_this_time_title)
                            else getString(R.string.review_finish_title).also { ivl = 0L }
                        )
                        viewModel.loadOutlineKnowledgeReviewStat(objectId, extId, ivl)
                    }
                    // Type 6 sets no title and passes ivl unchanged.
                    6 -> {
                        // For this type ARG_OBJECT carries the group id
                        val groupId = intent.getLongExtra("ARG_OBJECT", 0L)
                        viewModel.loadGroupKnowledgeStat(groupId, objectId, extId, ivl)
                    }
                    else -> {
                        // beginType 0 and 2 zero ivl. Any other value, null included, keeps ivl
                        // and shows the learn-this-time title.
                        binding?.setText(
                            when (beginType) {
                                0 -> getString(R.string.daily_card_limit_alert).also { ivl = 0L }
                                2 -> getString(R.string.learn_finish_title).also { ivl = 0L }
                                else -> getString(R.string.learn_this_time_title)
                            }
                        )
                        viewModel.loadOutlineKnowledgeStat(objectId, extId, ivl)
                    }
                }
            } else {
                // A positive objectId without a positive extId goes to the subject review load.
                binding?.setText(
                    if (beginType == 1) getString(R.string.review_this_time_title)
                    else getString(R.string.review_finish_title).also { ivl = 0L }
                )
                viewModel.loadSubjectKnowledgeReviewStat(objectId, ivl)
            }
        } else {
            // The review title is set first. Type 4 then overwrites it and starts no load.
            binding?.setText(
                if (beginType == 1) getString(R.string.review_this_time_title)
                else getString(R.string.review_finish_title).also { ivl = 0L }
            )
            when (objectType) {
                4 -> {
                    binding?.setText(getString(R.string.common_finish_title))
                }
                5 -> {
                    (taskObject as? ReviewTaskWrap)?.apply {
                        viewModel.loadKnowledgeReviewStatByTask(id, ivl)
                    }
                }
                else -> {
                    viewModel.loadKnowledgeReviewStat(ivl)
                }
            }
        }

        // Runs independently of the branch above. Type 3 or 5 also loads a task list, and those
        // streams are observed with index 2.
        when (objectType) {
            3 -> {
                viewModel.loadLearnTasks()
            }
            5 -> {
                viewModel.loadReviewTasks()
            }
        }
    }

    /**
     * Gives the Java-visible getter the name knowledgeViewModel.
     */
    @JvmName("knowledgeViewModel")
    fun getViewModel() = viewModel

    /** A load's message (an error), or null once a load went well. */
    fun showError(message: String?) {
        hideLoading(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment instance
        // remains.
        binding = null
    }

    /**
     * Only key-down events are handled. Space clicks next and is always consumed. Enter clicks
     * again only for type 5. Everything else returns false so the caller can handle it.
     */
    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_SPACE -> {
                    binding?.next?.performClick()
                    return true
                }
                KeyEvent.KEYCODE_ENTER -> {
                    val objectType = activity?.intent?.getIntExtra("ARG_TYPE", 1)
                    if (objectType == 5) {
                        binding?.again?.performClick()
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {

        @JvmStatic
        fun dispatchResult(fragment: CardStatFragment, result: LoadResult<*>) {
            fragment.binding?.setItem(result)

            when (ResultStatus.from(result.loadStatus)) {
                ResultStatus.loaded -> {
                    fragment.binding?.setSubjectCardStat2(result.data as SubjectCardStat)
                }
                else -> {}
            }
        }
    }
}
