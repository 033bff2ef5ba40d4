/*
 * Routes every interface method to a when on kind, so one class serves as LiveData observer, Rx
 * Consumer and Rx Action; onChanged and accept share dispatch, while run has its own branches.
 * target is cast inside the branch, so a kind paired with the wrong target fails with a
 * ClassCastException only when the callback fires. Kinds without a branch throw the exception
 * built by noBranch.
 */
package app.account

import android.content.Intent
import androidx.lifecycle.Observer
import app.auth.AuthStore
import app.common.SessionStore
import app.conversation.BaseActivity
import app.conversation.LoadResult
import com.evtano.learn.R
import com.evtano.learn.ui.me.AccountManageActivity
import app.audio.AudioPlayerFragment
import app.databinding.EditorInputBinding
import com.evtatec.iink.module.ui.PartHistoryState
import java.io.File
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Callbacks built as MultiCallback(kind, target): a LiveData observer, an Rx consumer, action or
 * mapper. kind picks the branch, which casts target to the type that built it; each caller adds
 * the branch of its kind.
 */
class MultiCallback(private val kind: Int, private val target: Any?) :
    Observer<Any?>, Consumer<Any>, Action, Function<Any, Any> {

    override fun onChanged(value: Any?) = dispatch(value)

    /**
     * accept receives a non-null value from Rx; both paths meet in dispatch.
     */
    override fun accept(value: Any) = dispatch(value)

    private fun dispatch(value: Any?) {
        when (kind) {
            // the audio player's progress tick: a range ends at its end, else the position is told
            5 -> {
                val fragment = target as AudioPlayerFragment
                // A tick with no player is ignored.
                val player = fragment.player ?: return
                val position = player.currentPosition
                // A positive rangeEnd marks a range: with rangeEnd 30000, position 30200 stops
                // playback; otherwise the position and duration are reported.
                if (fragment.rangeEnd > 0 && position >= fragment.rangeEnd) fragment.stop()
                else fragment.notifyProgress(position, player.duration)
            }
            // the math input's undo/redo follow the editor's history
            7 -> {
                val binding = target as EditorInputBinding
                val state = value as PartHistoryState
                // Each history change sets both buttons, so neither lags behind the editor.
                binding.undo.isEnabled = state.canUndo
                binding.redo.isEnabled = state.canRedo
            }
            // the code screen's countdown starts: the code can be asked for again once it ends
            4 -> (target as com.evtano.learn.ui.me.VerifyMobileFragment).binding?.titleText?.isEnabled = false
            // the bind screen's countdown starts likewise: "send again" waits for its end
            0 -> (target as com.evtano.learn.ui.me.BindMobileFragment).binding?.hintText?.isEnabled = false
            // the stage (1) and nickname (2) screens' update of the signed-in user: saved, the screen closes
            1, 2 -> {
                val activity = target as BaseActivity
                val result = value as LoadResult<*>
                // Status 1 shows the wait; 4 reports success and closes the screen; any other
                // status hides the loading with the result's message.
                when (result.loadStatus) {
                    1 -> activity.showWaiting()
                    4 -> {
                        activity.hideLoading(activity.getString(R.string.update_successful))
                        activity.finish()
                    }
                    else -> activity.hideLoading(result.message)
                }
            }
            // Settings' sign-out (auth/token DELETE): signed out, the session and token go and the
            // saved accounts show, as after Me's sign-out
            3 -> {
                val activity = target as com.evtano.learn.ui.me.SettingActivity
                val result = value as LoadResult<*>
                when (result.loadStatus) {
                    1 -> activity.showWaiting()
                    4 -> {
                        activity.hideWaiting(null)
                        // The session and token are cleared before the account screen starts, so
                        // both are gone when it opens.
                        SessionStore.clear()
                        AuthStore.token = null
                        activity.startActivity(Intent(activity, AccountManageActivity::class.java))
                        // Finishing removes Settings, so Back does not return to it.
                        activity.finish()
                    }
                    else -> activity.hideWaiting(result.message)
                }
            }
            // the error list's pages (TalteLixActivity): a first page's rows replace the list, a next
            // page's are added, and more are asked for until all the rows found are in
            8 -> {
                val activity = target as com.evtano.learn.ui.quiz.TalteLixActivity
                val result = value as app.conversation.LoadResult<*>
                val adapter = activity.adapter
                when (app.status.ResultStatus.from(result.loadStatus)) {
                    app.status.ResultStatus.SUCCESS, app.status.ResultStatus.MORE_SUCCESS -> {
                        // data carries the page's rows and the total found, as a Pair.
                        val (quizzes, found) = result.data as Pair<*, *>
                        if (result.loadStatus == app.status.ResultStatus.SUCCESS.code) adapter.setList(quizzes as List<*>) else adapter.addData(quizzes as List<*>)
                        // Example: with 20 rows shown and 45 found, loading more stays on; at 45
                        // of 45 it stops.
                        adapter.loadMoreModule.setEnableLoadMore(adapter.data.size < found as Int)
                    }
                    // Both error statuses hide the loading with the message; other statuses change
                    // nothing.
                    app.status.ResultStatus.ERROR, app.status.ResultStatus.MORE_ERROR -> activity.hideLoading(result.message)
                    else -> {}
                }
            }
            else -> throw noBranch()
        }
    }

    override fun run() {
        when (kind) {
            // an audio download ended or was cancelled: a partial temporary file is removed
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val temp = (target as Ref.ObjectRef<File>).element
                // element is read when run fires, so the file last assigned to the Ref is the one
                // removed; the exists check skips a file that was never created.
                if (temp.exists()) temp.delete()
            }
            else -> throw noBranch()
        }
    }

    override fun apply(value: Any): Any {
        when (kind) {
            else -> throw noBranch()
        }
    }

    private fun noBranch() = IllegalArgumentException("MultiCallback: no callback of kind $kind")
}
