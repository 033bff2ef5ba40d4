/*
 * Shows a list of error questions that can be filtered with chips and sorted with a spinner.
 * onCreate inflates the filter bar, attaches the listeners, observes quiz results and subjects
 * from two view models and then makes the first load. Each load reads the filters from the shared
 * queryParam, and the adapter's current item count is the offset. The adapter is built at
 * construction, so its load-more and item-click listeners exist before onCreate.
 */
package com.evtano.learn.ui.quiz

import app.account.MultiCallback
import app.action.SwitchCallback
import app.chat.adapter.FeedbackQuizAdapter
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import app.conversation.BaseActivity
import ui.click.ActionClickListener
import com.evtano.learn.R
import com.evtano.learn.model.ErrorQuestionQueryParam
import app.databinding.FilterBarBinding
import app.taltelix.CheckChangeHandler
import app.taltelix.TalteLixCallbacks
import taltelix.SortSelectedListener
import app.learn.viewmodel.CourseViewModel
import app.learn.viewmodel.QuizViewModel
import widget.ChipCheckedListener

class TalteLixActivity : BaseActivity() {
    lateinit var _binding: FilterBarBinding

    val talteLixViewModel: QuizViewModel by viewModels()
    val secondaryViewModel: CourseViewModel by viewModels()

    /**
     * Mutable filter state; each call to loadQuizzes reads its current fields.
     */
    val queryParam = ErrorQuestionQueryParam()

    /**
     * Four order keys, each one present both with and without a leading minus.
     */
    val orderByList = arrayOf(
        "-error_time",
        "error_time",
        "-error_count",
        "error_count"
    )

    val adapter = FeedbackQuizAdapter(1)

    init {
        adapter.apply {
            // The load-more callback and SwitchCallback(15) both receive this activity; the latter
            // also receives the adapter.
            this.loadMoreModule.setOnLoadMoreListener(TalteLixCallbacks(this@TalteLixActivity))
            this.onItemClickListener = SwitchCallback(15, this@TalteLixActivity, this)
        }
    }

    /**
     * A fresh load clears the items first, so the offset is 0. A load-more keeps them: with 20
     * rows shown, the offset passed is 20.
     */
    fun loadQuizzes(isLoadMore: Boolean) {
        if (!isLoadMore) {
            adapter.items.clear()
        }

        talteLixViewModel.loadErrorQuestions(
            queryParam.subjectId,
            queryParam.outlineId,
            queryParam.isLatestMonth,
            queryParam.isNotPractice,
            queryParam.orderBy,
            adapter.itemCount
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FilterBarBinding.inflate(layoutInflater)
        _binding = binding
        setContentView(binding.root)

        setupViews()

        _binding.run {
            allChip.apply {
                setOnCheckedChangeListener(
                    ChipCheckedListener(
                        2,
                        this@TalteLixActivity,
                    )
                )
            }
            mineChip.apply {
                setOnCheckedChangeListener(
                    CheckChangeHandler(
                        0,
                        this@TalteLixActivity,
                    )
                )
            }

            val spinnerItems = ArrayAdapter.createFromResource(
                this@TalteLixActivity,
                R.array.error_quiz_order_by,
                android.R.layout.simple_spinner_dropdown_item
            )
            sortSpinner.apply {
                // Inside apply, this assignment sets the spinner's own adapter, not the activity's
                // list adapter.
                adapter = spinnerItems
                onItemSelectedListener = SortSelectedListener(this@TalteLixActivity)
            }

            // Here `adapter` resolves to the activity's FeedbackQuizAdapter.
            listView.adapter = adapter

            clearButton.setOnClickListener(
                ActionClickListener(
                    9,
                    this@TalteLixActivity,
                )
            )

            // Results are observed with this activity as lifecycle owner, so delivery follows its
            // lifecycle.
            talteLixViewModel.quizPairResult.observe(
                this@TalteLixActivity,
                MultiCallback(
                    8,
                    this@TalteLixActivity,
                )
            )

            secondaryViewModel.let {
                it.subjectList.observe(this@TalteLixActivity, TalteLixCallbacks(this@TalteLixActivity))
                it.loadSubjects(false)
            }

            // The first load runs after both observers are registered, starting at offset 0.
            loadQuizzes(false)
        }
    }

    /**
     * Reading this before onCreate assigns _binding throws, because _binding is lateinit.
     */
    val binding get() = _binding

    /** The error list under the filters. */
    fun setupViews() {
        // Called only after _binding is assigned in onCreate.
        _binding.listView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
    }
}
