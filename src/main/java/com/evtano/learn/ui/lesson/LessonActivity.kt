/*
 * Hosts a lesson screen. onCreate inflates the split layout, wires each button to its action
 * object, shows the title from the launch intent, subscribes to four view-model streams and then
 * starts loading the course. createIntent writes the Intent extras and loadLessonData reads them
 * back, so both must use the same keys. showFragment places a fragment in a container and replaces
 * any earlier attachment of the same instance.
 */
package com.evtano.learn.ui.lesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.conversation.BaseActivity
import app.conversation.BaseFragment
import app.callbacks.TaggedDispatcher
import app.databinding.LearnSplitBinding
import app.dispatch.CallbackDispatcher
import listener.ItemClickListener
import app.repeat.CourseFragment
import app.repeat.FinishLessonAction
import repeat.LessonItemAction
import app.repeat.QuizCheckAction
import app.repeat.QuizFragment2
import app.repeat.QuizShowAnswerAction
import app.repeat.ResetCourseAction
import app.repeat.ToggleLayoutAction
import ui.richtext.ViewClickUtils
import app.learn.viewmodel.ChatViewModel

class LessonActivity : BaseActivity() {

    var initialized = false
    val binding by lazy { LearnSplitBinding.inflate(layoutInflater) }
    /**
     * _binding returns the same lazily inflated binding, so reading either one inflates the layout
     * only once.
     */
    val _binding get() = binding

    val stateHolder by lazy { QuizFragment2() }
    /**
     * Because this uses = rather than by, it holds the Lazy wrapper itself, and callers must read
     * .value to get the fragment.
     */
    val chatFragment = lazy { CourseFragment() }
    val viewModel by viewModels<ChatViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        setContentView(binding.root)
        binding.action = LessonItemAction(this)

        ViewClickUtils.setOnClick(binding.back, FinishLessonAction(this))
        ViewClickUtils.setOnClick(binding.pass, QuizCheckAction(this))
        ViewClickUtils.setOnClick(binding.check, QuizShowAnswerAction(this))
        ViewClickUtils.setOnClick(binding.reset, ResetCourseAction(this))
        ViewClickUtils.setOnClick(binding.extend, ToggleLayoutAction(this))

        binding.setText(intent.getStringExtra(ARG_TITLE))

        viewModel.courseData.observe(this, TaggedDispatcher(20, this))
        viewModel.answerData.observe(this, CallbackDispatcher(24, this))
        viewModel.nextData.observe(this, ItemClickListener(27, this))
        viewModel.submitData.observe(this, ItemClickListener(27, this))
        loadLessonData()
    }

    fun loadLessonData() {
        // Both layouts stay hidden while the course loads.
        binding.layoutWhole.visibility = View.GONE
        binding.layoutSplit.visibility = View.GONE

        intent?.let {
            val curriculum = it.getLongExtra(ARG_ID, DEFAULT_VALUE.toLong());
            val lessonId = it.getLongExtra(ARG_EXT, DEFAULT_VALUE.toLong());
            val courseIdm: Long = it.getLongExtra(ARG_OBJECT, DEFAULT_VALUE.toLong());
            // An id of 0 or less is passed on as null. For example, createIntent with courseIdm =
            // null stores no ARG_OBJECT, getLongExtra then returns the default 0, and loadCourse
            // receives null.
            if (courseIdm > 0) {
                viewModel.loadCourse(curriculum, lessonId, courseIdm);
            } else {
                viewModel.loadCourse(curriculum, lessonId, null);
            }
        }
    }

    fun showFragment(container: Int, fragment: BaseFragment, tag: String) {
        // A fragment instance can be added only once, so an attached one is removed first.
        // executePendingTransactions runs that removal right away so it is done before the add
        // below.
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            supportFragmentManager.executePendingTransactions()
        }
        supportFragmentManager.beginTransaction().let {
            it.add(container, fragment, tag)
            it.show(fragment).commit()
        }
    }

    companion object LessonIntents {
        private const val DEFAULT_VALUE = 0
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_ID = "ARG_ID"
        private const val ARG_EXT = "ARG_EXT"
        private const val ARG_INDEX = "ARG_INDEX"
        private const val ARG_OBJECT = "ARG_OBJECT"

        fun createIntent(
            context: Context,
            title: String,
            curriculum: Long,
            lessonId: Long,
            segmentIndex: Long?,
            courseIdm: Long?
        ): Intent {
            val intent = Intent(context, LessonActivity::class.java)
            intent.putExtra(ARG_TITLE, title)
            intent.putExtra(ARG_ID, curriculum)
            intent.putExtra(ARG_EXT, lessonId)
            // Null optional values are not stored, so readers get the getLongExtra default
            // instead.
            if (segmentIndex != null)
                intent.putExtra(ARG_INDEX, segmentIndex)
            if (courseIdm != null)
                intent.putExtra(ARG_OBJECT, courseIdm)
            return intent
        }
    }
}
