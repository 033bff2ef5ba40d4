/*
 * Shows the user's skills in a paged list and opens a quiz for a tapped skill. onCreate inflates
 * the layout, attaches the adapter, observes viewModel.userSkillList and loads page 0. loadSkills
 * fetches ten skills per page on the io scheduler, passes page state and results to consumers tied
 * to the view model, and hands the subscription to viewModel.sub. The load-more and tap listeners
 * are wired while the adapter field is initialised, during construction and before onCreate.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import androidx.activity.viewModels
import app.account.CallbackDispatcher as AccountCallbackDispatcher
import app.action.ActionDispatcher
import app.action.CallbackDispatcher
import app.action.SwitchCallback
import app.conversation.BaseActivity
import app.databinding.ActivityListBinding
import app.learn.viewmodel.PageResultConsumer
import app.learn.viewmodel.QuizResultConsumer2
import app.learn.viewmodel.QuizViewModel
import app.learn.viewmodel.SkillResultHandler
import app.quiz.adapter.SkillAdapter
import network.ApiClient
import com.evtano.learn.R
import io.reactivex.rxjava3.schedulers.Schedulers
import app.device.DeviceInfo
import app.util.applySchedulers as applyScheduler

class SkillHistoryActivity : BaseActivity() {

    companion object Functions {
        private const val INITIAL_PAGE = 0

        /**
         * Starts QuizActivity for the skill at pos, passing true as its third argument. Nothing
         * happens when that item's skill is null. pos must be a valid index into adapter.data.
         */
        fun openQuizAt(adapter: SkillAdapter, activity: SkillHistoryActivity, pos: Int) {
            (adapter.data[pos].skill)?.also {
                activity.startActivity(
                    QuizActivity.createIntent(
                        adapter.context,
                        it,
                        true
                    )
                )
            }
        }
    }

    private val viewModel by viewModels<QuizViewModel>()

    lateinit var _binding: ActivityListBinding
    /**
     * This property initialiser runs during construction, so the listeners and the
     * DeviceInfo.isTablet check are set up before onCreate.
     */
    val adapter: SkillAdapter = SkillAdapter().apply {
        onAdapterCreated(this)
    }

    private fun onAdapterCreated(self: SkillAdapter) {
        self.apply {
            loadMoreModule.setLoadMoreListener(SwitchCallback(17, this@SkillHistoryActivity, this))

            // Tablets react to taps on the R.id.start child, other devices to taps on the whole
            // item; both open the quiz (the child click of CallbackDispatcher 21, the item click of
            // ActionDispatcher 17).
            if (DeviceInfo.isTablet)
                addChildClickViewIds(R.id.start)
                .also {
                    onItemChildClickListener = CallbackDispatcher(
                        21,
                        this@apply,
                        this@SkillHistoryActivity
                    )
                }

            else
                onItemClickListener = ActionDispatcher(17, this@apply, this@SkillHistoryActivity)
        }
    }

    fun loadSkills(page: Int) {

        // Each call requests one page of 10. The same page value goes to the consumer that runs at
        // subscribe time and to the success consumer.
        viewModel.sub(ApiClient.service.getUserSkills(page, 10)
            .subscribeOn(Schedulers.io())
            .applyScheduler()
            .doOnSubscribe(PageResultConsumer(viewModel, page, 1))
            .subscribe(
                QuizResultConsumer2(
                    viewModel,
                    page,
                    1
                ), SkillResultHandler(
                    viewModel,
                    9
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        enableUpNavigation()

        _binding.recyclerView.adapter = adapter
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.userSkillList.observe(this, AccountCallbackDispatcher(14, this))
        loadSkills(INITIAL_PAGE)
    }
}
