/*
 * Handles a dialog's positive button by branching on kind to one of four follow-ups. These save
 * user subjects for the card screen, refresh an exam, reset a repeat session, or reset a skill on
 * the quiz statistics screen. Each kind casts target to its own screen type, so kind and target
 * must be paired. The network branches subscribe on the io scheduler, unwrap the response, and
 * register the subscription with the screen's view model through addDisposable.
 */
package app.card.actions

import android.content.DialogInterface
import network.ApiClient
import app.api.unwrap
import app.exam.ui.ExamCallback
import app.learn.viewmodel.ChatResponseHandler
import app.learn.viewmodel.ChatResultHandler
import app.learn.viewmodel.ConversationCallback
import app.learn.viewmodel.QuizCallback
import app.learn.viewmodel.QuizResponseCallback
import app.learn.viewmodel.ReviewConsumer
import app.learn.viewmodel.SkillResultHandler
import app.quiz.adapter.CallbackDispatcher
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import com.evtano.learn.model.UserSubject
import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.exam.ExamFragment
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.quiz.QuizStatFragment
import java.util.ArrayList
import java.util.HashMap

internal class DialogClickListener(private val kind: Int, private val target: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val kind = kind
        when (kind) {
            0 -> {
                val fragment = target as CardFragment
                
                val viewModel = fragment.getKnowledgeViewModel()
                val userId = fragment.userId
                val courseId = fragment.sessionId
                
                // userId, sessionId and flag are read here and handed to ReviewConsumer, which
                // receives the unwrapped result.
                val limit = fragment.flag
                // Only the user id is set; subject, knowledge limit and grade are set to null. The
                // single entry is sent under the user_subjects key.
                val userSubject = UserSubject(
                    null, userId, null, null, null, null, null,
                )
                val arrayList = ArrayList<UserSubject>()
                userSubject.subject = null
                userSubject.knowledgeLimit = null
                userSubject.grade = null
                arrayList.add(userSubject)

                val map = HashMap<String, ArrayList<UserSubject>>()
                map["user_subjects"] = arrayList
                // Success goes to ReviewConsumer and errors go to CallbackDispatcher with code 6.
                viewModel.addDisposable(
                    ApiClient.api.setUserSubjects(map)
                        .subscribeOn(Schedulers.io())
                        .unwrap()
                        .subscribe(
                            ReviewConsumer(viewModel, userId, courseId, limit),
                            CallbackDispatcher(
                                6
                            ), Functions.EMPTY_ACTION
                        )
                )
            }
            1 -> {
                val fragment = target as ExamFragment
                
                // Hands requestRefresh an ExamCallback bound to this fragment.
                fragment.requestRefresh(ExamCallback(fragment))
            }
            2 -> {
                val activity = target as RepeatActivity
                
                val viewModel = activity.repeatViewModel
                val program = activity.argId
                val course = activity.argExt
                val subject = activity.argObject
                // Subscribe, success and error use ChatResultHandler 7, ConversationCallback 3 and
                // ChatResponseHandler 7 respectively.
                viewModel.addDisposable(
                    ApiClient.api.resetRepeat(program, course, subject)
                        .subscribeOn(Schedulers.io())
                        .unwrap()
                        .doOnSubscribe(ChatResultHandler(viewModel, 7))
                        .subscribe(
                            ConversationCallback(viewModel, 3),
                            ChatResponseHandler(
                                viewModel,
                                7
                            ),
                            Functions.EMPTY_ACTION
                        )
                )
            }
            else -> {
                val fragment = target as QuizStatFragment
                
                val it = fragment.activity ?: return
                val intent = it.intent ?: return
                // The skill reset runs only when the activity's ARG_TYPE extra is 1. A missing
                // extra reads as 0 and nothing happens.
                if (intent.getIntExtra("ARG_TYPE", 0) == 1) {
                    val viewModel = fragment.viewModel
                    val subject = fragment.argId
                    val skill = fragment.argObject
                    
                    // The raw response goes through CallbackDispatcher 14 before unwrap.
                    // QuizCallback 19 runs on subscribe, QuizResponseCallback 18 on success and
                    // SkillResultHandler 21 on error. The third resetSkill argument is null.
                    viewModel.addDisposable(
                        ApiClient.api.resetSkill(subject, skill, null)
                            .map(CallbackDispatcher(14))
                            .subscribeOn(Schedulers.io())
                            .unwrap()
                            .doOnSubscribe(QuizCallback(viewModel, 19))
                            .subscribe(
                                QuizResponseCallback(viewModel, 18),
                                SkillResultHandler(
                                    viewModel,
                                    21
                                ), Functions.EMPTY_ACTION
                            )
                    )
                }
            }
        }
    }
}
