/*
 * Lists the questions of one skill, received as a Serializable Skill under ARG_OBJECT, in a
 * BrowseAdapter with load-more paging. onCreate takes subjectId and skillId from that skill,
 * observes questionList through QuizListObserver and loads from INITIAL_PAGE. showQuestions wraps
 * each Question in a Quiz and replaces the list, while appendData adds later pages in the same way
 * and keeps other items unchanged. Tapping an item opens FakeQuizActivity with the same Skill and
 * the tapped position, and nothing starts if the extra is not a Skill.
 */
package com.evtano.learn.ui.quiz

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.action.CallbackDispatcher
import app.browse.BrowseAdapter
import app.conversation.BaseActivity
import app.databinding.ActivityListBinding
import app.taltelix.QuizListObserver
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.R
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.Skill

class QuizListActivity: BaseActivity() {
    /**
     * Scoped to this activity, which owns the question list and its paging.
     */
    private val viewModel by viewModels<QuizViewModel>()
    lateinit var _binding: ActivityListBinding
    /**
     * Both ids stay 0 when the intent carries no Skill.
     */
    private var subjectId: Long = 0
    private var skillId: Long = 0

    /**
     * Built when the activity object is created, before onCreate; its listeners use viewModel and
     * the activity only when they fire.
     */
    val adapter = BrowseAdapter(1).apply {
        // 翻页
        loadMoreModule.setOnLoadMoreListener(CallbackDispatcher(true, {
            viewModel.loadMoreQuestion()
        }, {
            loadMoreEnd()
        }))
        // item点击
        setOnItemClickListener { _, _, position ->
            startFakeQuiz(this@QuizListActivity, position)
        }
        // Clicks on the question child view go to QuizListObserver, not to the item click
        // listener.
        addChildClickViewIds(R.id.question)
        setOnItemChildClickListener(QuizListObserver(this@QuizListActivity))
    }

    companion object {
        const val INITIAL_PAGE = 0
        // 开始答题
        @JvmStatic
        fun startFakeQuiz(activity: QuizListActivity, index: Int) {
            val intent = Intent(activity, FakeQuizActivity::class.java)
            // Read again from the activity's intent on every tap.
            val obj = activity.intent.getSerializableExtra("ARG_OBJECT")
            if (obj is Skill) {
                intent.putExtra("ARG_OBJECT", obj)
                // index is the adapter position, so the quiz opens at the tapped question.
                intent.putExtra("ARG_INDEX", index)
                activity.startActivity(intent)
            }
        }
    }

    // The list's view model, subject and skill: a load-more of app.action.CallbackDispatcher asks
    // the next page of these.
    val quizViewModel get() = viewModel
    /**
     * listType returns subjectId and listId returns skillId.
     */
    val listType get() = subjectId
    val listId get() = skillId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        enableUpNavigation()
        // The adapter is attached before any data arrives, so the list starts empty.
        _binding.recyclerView.adapter = adapter
        // 章节id
        intent.getSerializableExtra("ARG_OBJECT").let {
            if (it is Skill) {
                subjectId = it.subjectId
                skillId = it.id
            }
        }
        // 题目
        viewModel.questionList.observe(this, QuizListObserver(this))

        viewModel.loadQuestions(subjectId, skillId, INITIAL_PAGE, 10)
    }

    /**
     * Keeps the question order; an empty list clears the adapter.
     */
    fun showQuestions(questions: ArrayList<Question>) {
        val dataList = ArrayList<Quiz>()
        questions.forEach {
            dataList.add(Quiz(it))
        }
        adapter.setNewData(dataList)
    }

    /** Starts the quiz at [index] of the list. */
    fun startFakeQuiz(index: Int) = startFakeQuiz(this, index)

    /** Adds a further page of questions (each shown as a quiz) to the list. */
    fun appendData(items: List<*>) = adapter.addData(items.filterNotNull().map { if (it is Question) Quiz(it) else it })
}
