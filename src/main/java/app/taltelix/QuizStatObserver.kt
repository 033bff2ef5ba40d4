/*
 * Handles two LoadResult streams for QuizStatFragment, and kind chooses the branch. Kind 0 binds
 * each result to the layout and, on status 3, also binds the SkillQuizStat. Any other kind shows
 * loading on status 0 and the message on status 4. On status 3 it shows the settings-ok text,
 * starts QuizActivity with extras copied from the current activity's intent, and then calls
 * androidx.activity.k_2.s on the fragment.
 */
package app.taltelix

import androidx.lifecycle.Observer
import com.evtano.learn.R
import com.evtano.learn.model.SkillQuizStat
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizStatFragment
import app.conversation.BaseFragment
import app.conversation.LoadResult
import app.status.ResultStatus

internal class QuizStatObserver(
    private val kind: Int,
    private val fragment: QuizStatFragment
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val b2 = t as LoadResult<*>
                with(fragment) {
                    // The binding is nullable, so results that arrive while there is no view are
                    // dropped.
                    binding?.setResult(b2)
                    when (ResultStatus.ordinal(b2.loadStatus)) {
                        3 -> binding?.setSkillQuizStat(b2.data as SkillQuizStat?)
                    }
                }
            }

            else -> {
                val b2 = t as LoadResult<*>
                with(fragment) {
                    val status = ResultStatus.ordinal(b2.loadStatus)
                    if (status != 0) {
                        // Statuses other than 0, 3 and 4 are ignored.
                        if (status != 3) {
                            if (status == 4) {
                                showMessage(b2.message)
                            }
                        } else {
                            showMessage(getString(R.string.setting_ok))
                            // Without an activity or intent, neither the launch nor the call that
                            // follows it happens.
                            val intent = activity?.intent
                            if (intent != null) {
                                // Missing extras default to 0 or false, so the new screen only
                                // gets the same values when the current intent carried them.
                                startActivity(
                                    QuizActivity.newIntent(
                                        requireContext(),
                                        intent.getIntExtra("ARG_TYPE", 0),
                                        intent.getLongExtra("ARG_ID", 0),
                                        intent.getLongExtra("ARG_OBJECT", 0),
                                        intent.getLongExtra("ARG_EXT", 0),
                                        intent.getBooleanExtra("ARG_MODE", false)
                                    )
                                )
                                androidx.activity.k_2.s(this)
                            }
                        }
                    } else {
                        BaseFragment.showLoading(this)
                    }
                }
            }
        }
    }

    /** Built with the screen first, as the screens do. */
    constructor(fragment: QuizStatFragment, kind: Int) : this(kind, fragment)
}
