/*
 * One observer class serves two QuizFragment streams, and kind chooses the branch. Kind 0 passes a
 * pair of a list and a number to onProgressChanged. Any other kind handles a LoadResult of
 * quizzes: a non-empty list is appended, then the view scrolls to the top on the first batch or
 * tries to load more. A null or empty list navigates to the stat screen titled with the no-quizzes
 * text.
 */
package app.taltelix

import android.os.Bundle
import androidx.lifecycle.Observer
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.ui.quiz.QuizFragment
import app.conversation.LoadResult
import app.status.ResultStatus

internal class QuizFragmentObserver(
    private val kind: Int,
    private val fragment: QuizFragment
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val b2 = t as Pair<List<Long>, Long>
                with(fragment) {
                    onProgressChanged(b2)
                }
            }

            else -> {
                val b2 = t as LoadResult<*>
                with(fragment) {
                    val status = ResultStatus.ordinal(b2.loadStatus)
                    // Status 0 does nothing here; any status other than 0 or 3 shows the result's
                    // message.
                    if (status != 0) {
                        if (status != 3) {
                            showMessage(b2.message)
                        } else {
                            showMessage(null)
                            val data = b2.data as List<Quiz>?
                            if (!data.isNullOrEmpty()) {
                                val quizAdapter = adapter
                                // This must be read before addData, because once a non-empty list
                                // has been added the count is never zero.
                                val firstLoad = quizAdapter.itemCount == 0
                                quizAdapter.addData(data)
                                if (firstLoad) {
                                    scrollToPosition(0)
                                } else {
                                    autoLoadMore()
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putString("ARG_TITLE", getString(R.string.no_quizzes))
                                androidx.activity.k_2.r(this).navigate(R.id.action_quiz_to_stat, bundle)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Built with the screen first, as the screens do. */
    constructor(fragment: QuizFragment, kind: Int) : this(kind, fragment)
}
