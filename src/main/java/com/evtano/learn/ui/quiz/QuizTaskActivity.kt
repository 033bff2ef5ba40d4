/*
 * Lists the quiz tasks selected by the intent's ARG_TYPE extra. loadTasks attaches the list and
 * state observers to the activity's QuizViewModel and starts the matching load. The activity
 * registers on the default EventBus after the first load and unregisters in onDestroy. Every
 * QuizRefreshEvent, delivered on the main thread, runs loadTasks again.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import androidx.activity.viewModels
import app.conversation.BaseActivity
import app.databinding.ActivityListBinding
import app.taltelix.CallbackDispatcher
import app.taltelix.QuizTaskCallbacks
import app.event.QuizRefreshEvent
import app.learn.viewmodel.QuizViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuizTaskActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    val viewModelLazy by viewModels<QuizViewModel>()
    lateinit var binding: ActivityListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableUpNavigation()
        loadTasks()
        EventBus.getDefault().register(this)
    }

    fun loadTasks() {
        viewModelLazy.run {
            // Removing this activity's earlier observers first stops repeated calls from the
            // refresh event from stacking duplicate observers on the same LiveData.
            tasks.removeObservers(this@QuizTaskActivity)
            taskState.removeObservers(this@QuizTaskActivity)
            tasks.observe(this@QuizTaskActivity, QuizTaskCallbacks(this@QuizTaskActivity))
            taskState.observe(this@QuizTaskActivity, CallbackDispatcher(5, this@QuizTaskActivity))
        }

        // The value is -1 when the extra is absent; only 3 and 5 start a load, and any other value
        // leaves the lists as they are.
        val mode = intent.getIntExtra("ARG_TYPE", -1)
        when (mode) {
            3 -> viewModelLazy.loadSkillTasks()
            5 -> viewModelLazy.loadSkillReviewTasks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataFreshEvent(event: QuizRefreshEvent) {
        loadTasks()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** The task list's binding (the observers of the lists read it under this name too). */
    val _binding: ActivityListBinding get() = binding
}
