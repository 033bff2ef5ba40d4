/*
 * Hosts TalteLixDetailFragment in a plain container layout. The nested builder creates the intent
 * that opens this activity; the intent carries the query filters, the question id of each quiz and
 * an optional start index.
 */
package com.evtano.learn.ui.quiz

import android.content.Intent
import android.os.Bundle
import com.evtano.learn.ui.quiz.FragmentSwap as BackStackRecord
import app.conversation.BaseActivity
import com.evtano.learn.R
import com.evtano.learn.model.ErrorQuestionQueryParam
import com.evtano.learn.model.Quiz
import app.taltelix.TalteLixDetailFragment

class TalteLixDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_container)

        // Wraps supportFragmentManager; d receives the fragment and container id, then g is called
        // on the result of apply.
        val transaction = BackStackRecord(supportFragmentManager)

        transaction.apply {
            d(
                TalteLixDetailFragment(),
                R.id.container
            )
        }.g()
    }

    object TalteLixDetailIntentBuilder {
        fun createIntent(
            context: TalteLixActivity,
            queryParam: ErrorQuestionQueryParam,
            data: List<Quiz>,
            index: Int?
        ) = Intent(
            context,
            TalteLixDetailActivity::class.java
        ).apply {
            putExtra(
                "ARG_OBJECT",
                queryParam
            )
            // Keeps list order: three quizzes give a LongArray of their three question ids.
            putExtra(
                "ARG_EXT",
                data.map { quizzes ->
                    quizzes.question.id
                }.toLongArray()
            )
            // The index extra is put only when it is non-null, so the receiver can tell when none
            // was given.
            index?.let { putExtra("ARG_INDEX", it) }
        }

        /** The same for the rows of the error list (its quizzes). */
        @JvmName("createIntentForItems")
        fun createIntent(context: TalteLixActivity, queryParam: ErrorQuestionQueryParam, data: MutableList<Any>, index: Int?) =
            createIntent(context, queryParam, data.filterIsInstance<Quiz>(), index)
    }
}
