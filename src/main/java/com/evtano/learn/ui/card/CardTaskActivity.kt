/*
 * Shows a task list. onCreate inflates the layout, enables up navigation, observes the view
 * model's learn and review task streams and registers on the default EventBus. Each
 * QuizRefreshEvent delivered on the main thread re-runs observeViewModel, which re-attaches the
 * observers and reloads the list chosen by ARG_TYPE.
 */
package com.evtano.learn.ui.card

import android.os.Bundle
import androidx.activity.viewModels
import app.conversation.BaseActivity
import app.databinding.ActivityListBinding
import app.dispatch.CallbackDispatcher
import app.event.QuizRefreshEvent
import listener.ItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.learn.viewmodel.KnowledgeViewModel

class CardTaskActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate; reading it before then throws.
     */
    lateinit var binding: ActivityListBinding
    private val viewModel by viewModels<KnowledgeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableUpNavigation()

        observeViewModel()

        // Registered only after the first observeViewModel call, so refresh events reach an
        // activity whose observers are already attached.
        EventBus.getDefault().register(this)
    }

    private fun observeViewModel() {
        val arguments = intent

        // Called again on every refresh event, so earlier observers are removed first.
        viewModel.learnTasks.removeObservers(this)
        viewModel.reviewTasks.removeObservers(this)
        viewModel.learnTasks.observe(this, CallbackDispatcher(11, this))
        viewModel.reviewTasks.observe(this, ItemClickListener(13, this))

        // ARG_TYPE 3 loads learn tasks and 5 loads review tasks. A missing extra gives -1, and any
        // other value loads nothing.
        when (arguments.getIntExtra("ARG_TYPE", -1)) {
            3 -> {
                viewModel.loadLearnTasks()
            }
            5 -> {
                viewModel.loadReviewTasks()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataFreshEvent(event: QuizRefreshEvent) {
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
