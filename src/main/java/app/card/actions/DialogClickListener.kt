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

/**
 * kind selects which host type target is cast to; a mismatch throws ClassCastException.
 */
internal class DialogClickListener(private val kind: Int, private val target: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val kind = kind
        when (kind) {
            0 -> {
                val fragment = target as CardFragment
                
                val viewModel = fragment.getKnowledgeViewModel()
                val userId = fragment.userId
                val courseId = fragment.sessionId
                
                val limit = fragment.flag
                // Sends one subject entry with subject, limit and grade cleared for this user.
                val userSubject = UserSubject(
                    null, userId, null, null, null, null, null,
                )
                val arrayList = ArrayList<UserSubject>()
                userSubject.subject = null
                userSubject.knowledgeLimit = null
                userSubject.grade = null
                arrayList.add(userSubject)

                val map = HashMap<String, ArrayList<UserSubject>>()
                // The request body is keyed as user_subjects.
                map["user_subjects"] = arrayList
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
                val fragment2 = target as ExamFragment
                
                fragment2.requestRefresh(ExamCallback(fragment2))
            }
            2 -> {
                val fragment3 = target as RepeatActivity
                
                val viewModel2 = fragment3.repeatViewModel
                val program = fragment3.argId
                val course = fragment3.argExt
                val subject = fragment3.argObject
                viewModel2.addDisposable(
                    ApiClient.api.resetRepeat(program, course, subject)
                        .subscribeOn(Schedulers.io())
                        .unwrap()
                        .doOnSubscribe(ChatResultHandler(viewModel2, 7))
                        .subscribe(
                            ConversationCallback(viewModel2, 3),
                            ChatResponseHandler(
                                viewModel2,
                                7
                            ),
                            Functions.EMPTY_ACTION
                        )
                )
            }
            else -> {
                // Resets the skill only when the activity was started with ARG_TYPE 1; otherwise
                // the click does nothing.
                val fragment4 = target as QuizStatFragment
                
                // Returns quietly if the fragment is detached or the activity has no intent.
                val it = fragment4.activity ?: return
                val intent = it.intent ?: return
                if (intent.getIntExtra("ARG_TYPE", 0) == 1) {
                    val viewModel3 = fragment4.viewModel
                    val course2 = fragment4.argId
                    val unit = fragment4.argExt ?: 0L
                    val skill = fragment4.argObject
                    
                    viewModel3.addDisposable(
                        ApiClient.api.resetSkill(course2, skill, null)
                            .map(CallbackDispatcher(14))
                            .subscribeOn(Schedulers.io())
                            .unwrap()
                            .doOnSubscribe(QuizCallback(viewModel3, 19))
                            .subscribe(
                                QuizResponseCallback(viewModel3, 18),
                                SkillResultHandler(
                                    viewModel3,
                                    21
                                ), Functions.EMPTY_ACTION
                            )
                    )
                }
            }
        }
    }
}
