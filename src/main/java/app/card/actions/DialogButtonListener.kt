/*
 * Handles a dialog button press by branching on kind. Each branch casts the stored fragment to one
 * screen type, so a kind paired with another fragment type throws ClassCastException. The branches
 * show an empty card state, finish a base fragment, submit an exam, reset a course, copy the
 * support address, or close the rank quiz activity.
 */
package app.card.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.evtano.learn.App
import app.account.MeFragment
import network.ApiClient
import app.api.unwrap
import app.conversation.BaseFragment
import app.learn.viewmodel.ChatResponseHandler
import app.learn.viewmodel.ChatResultHandler
import app.learn.viewmodel.ConversationCallback
import app.repeat.CourseFragment
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import com.evtano.learn.R
import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.exam.ExamFragment
import com.evtano.learn.ui.quiz.RankQuizFragment

internal class DialogButtonListener(private val scheduler: BaseFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val kind = kind
        when (kind) {
            0 -> {
                val fragment = scheduler as CardFragment
                
                fragment.showEmptyState(0)
            }

            1 -> {
                val fragment2 = scheduler as BaseFragment
                
                fragment2.finishIfNotReady()
            }

            2 -> {
                val fragment3 = scheduler as ExamFragment
                
                // Without an activity or intent, the submit is skipped; a missing ARG_ID extra
                // submits id 0.
                val it = fragment3.activity ?: return
                val intent = it.intent ?: return
                fragment3.examViewModel.submit(intent.getLongExtra("ARG_ID", 0))
            }

            3 -> {
                val fragment4 = scheduler as CourseFragment


                // Local state and courseType (-1) are reset before the reset request starts, not
                // after it succeeds.
                fragment4.clearState()
                fragment4.courseType = -1

                val viewModel = fragment4.getViewModel()
                val program = fragment4.courseId
                val course = fragment4.extId
                val subject = fragment4.objectId
                // The reset request is subscribed on the io scheduler and registered with the view
                // model through addDisposable. ConversationCallback 8 runs on subscribe,
                // ChatResponseHandler 9 on success and ChatResultHandler 9 on error.
                viewModel.addDisposable(
                    ApiClient.api.resetCourse(program, course, subject)
                        .subscribeOn(Schedulers.io())
                        .unwrap()
                        .doOnSubscribe(
                            ConversationCallback(
                                viewModel,
                                8
                            )
                        )
                        .subscribe(
                            ChatResponseHandler(viewModel, 9),
                            ChatResultHandler(
                                viewModel,
                                9
                            ), Functions.EMPTY_ACTION
                        )
                )
            }

            4 -> {
                val fragment5 = scheduler as MeFragment

                // The clip label is the app's package name and the clip text is the support_email
                // string.
                val string = fragment5.getString(R.string.support_email)
                (App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(App.getInstance().packageName, string)
                )
            }

            else -> {
                // Any kind other than 0 to 4 is treated as a RankQuizFragment.
                val fragment6 = scheduler as RankQuizFragment

                fragment6.activity?.finish()
            }
        }
    }
}
