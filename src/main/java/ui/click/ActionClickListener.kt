/*
 * Each click runs one fixed action, chosen by the caseIndex given at construction, on the object
 * passed as target. Cases 0 to 10 each cast target to their own type, and every other index falls
 * to the last branch. The cast uses as, so a caseIndex paired with the wrong kind of target throws
 * ClassCastException on the first click, not when the listener is built. Cases 8 and 9 do more
 * than forward one call: case 8 builds and subscribes an Rx chain, and case 9 checks the adapter
 * before it navigates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package ui.click

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.k_2
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerControlViewLayoutManager as PopupClickHandler
import app.account.ChooseImagePopup
import app.taltelix.TalteLixDetailFragment
import app.learn.viewmodel.UserAccountHandler
import app.learn.viewmodel.UserActionHandler
import app.learn.viewmodel.UserProfileConsumer
import app.learn.viewmodel.UserViewModel
import app.loadmore.LoadMoreHelper
import com.evtano.learn.R
import com.evtano.learn.model.User
import com.evtano.learn.ui.common.ImageViewerActivity
import com.evtano.learn.ui.common.WebActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.me.AboutActivity
import com.evtano.learn.ui.me.SetNicknameActivity
import com.evtano.learn.ui.quiz.TalteLixActivity
import com.evtano.learn.ui.quiz.TalteLixDetailActivity
import com.evtano.learn.ui.quiz.RankQuizStatFragment
import app.conversation.WebFragment
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty as EmptyObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as ObservableDoOnNext
import com.evtano.learn.model.Quiz

/**
 * Both values are fixed when the listener is built, and nothing else is stored, so one instance
 * always repeats the same action.
 */
class ActionClickListener(val caseIndex: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {

            0 -> {
                val obj = target as PlayerControlView
                // The clicked view is passed along so the player control can tell which button
                // raised the event.
                obj.onFullScreenButtonClicked(view)
            }
            1 -> {
                val obj = target as PopupClickHandler
                obj.onOverflowButtonClick(view)
            }
            2 -> {
                val obj = target as LoadMoreHelper
                // load more only from status 3 or 1
                if (obj.loadMoreStatus == 3 || obj.loadMoreStatus == 1) {
                    // With any other status value the click does nothing.
                    obj.loadMoreStart()
                }
            }

            3 -> {
                val obj = target as WebFragment
                val binding = obj._binding
                // With no forward history the button does nothing.
                if (binding.web.canGoForward()) {
                    binding.web.goForward()
                }
            }

            4 -> {
                val obj = target as ImageViewerActivity
                obj.finish()
            }

            5 -> {
                val obj = target as BookFragment
                // When the fragment is detached, activity is null and the back press is skipped.
                obj.activity?.onBackPressed()
            }
            6 -> {
                val obj = target as AboutActivity
                // Only ARG_URL is set here, so WebActivity gets no ARG_TITLE from this case.
                val intent = Intent(obj, WebActivity::class.java)
                intent.putExtra("ARG_URL", "https://beian.miit.gov.cn/#/home")
                obj.startActivity(intent)
            }
            7 -> {
                val obj = target as ChooseImagePopup
                obj.dismiss()
            }
            8 -> {
                val obj = target as SetNicknameActivity
                val text = obj._binding.mInput.text
                // Trimming before the length test makes a field of only spaces count as empty, so
                // nothing is sent; for example, "  Ann " becomes "Ann".
                val nickname = text.trim().toString()
                if (nickname.length > 0) {
                    val viewModel = obj.viewModel
                    val response = k_2.c
                    val data = response?.data as User?
                    val observable = if (data != null) {
                        // The nickname is set on a copy, so the User held in k_2.c is not changed
                        // by this line.
                        val copy = data.copy()
                        copy.nickname = nickname
                        k_2.m0(copy)
                    } else {
                        // If there is no cached user, the empty observable completes at once. The
                        // subscribe hook still runs, but the onNext handler never does.
                        EmptyObservable.INSTANCE
                    }
                    val onSubscribe = UserProfileConsumer(viewModel, 3)
                    val emptyAction = Functions.EMPTY_ACTION
                    // The consumer runs when the subscription starts, before any item arrives, and
                    // EMPTY_ACTION leaves dispose with nothing extra to do.
                    val withSubscribe = ObservableDoOnNext(observable, onSubscribe, emptyAction)
                    val onNext = UserAccountHandler(viewModel, 2)
                    val onError = UserActionHandler(viewModel, 3)
                    // Items go to onNext and failures to onError, while completion and
                    // subscription get no-op callbacks.
                    val observer = CallbackObserver(onNext, onError, emptyAction, Functions.emptyConsumer())
                    withSubscribe.subscribe(observer)
                    // The subscription is kept with the view model's other disposables instead of
                    // being dropped after subscribe.
                    viewModel.disposables.add(observer)
                }
            }

            9 -> {
                val obj = target as TalteLixActivity
                val adapter = obj.adapter
                val size = adapter.itemCount
                // An empty adapter shows a long toast instead of opening the detail screen.
                if (size <= 0) {
                    Toast.makeText(obj, R.string.no_quizzes, Toast.LENGTH_LONG).show()
                } else {
                    val data = adapter.data
                    // adapter.data is cast to List<Quiz> without a check, and the last argument is
                    // passed as null.
                    obj.startActivity(TalteLixDetailActivity.TalteLixDetailIntentBuilder.createIntent(obj, obj.queryParam, data as List<Quiz>, null))
                }
            }
            10 -> {
                val obj = target as TalteLixDetailFragment
                obj.activity?.onBackPressed()
            }
            else -> {
                // This branch takes every caseIndex outside 0 to 10, negative ones included.
                val obj = target as RankQuizStatFragment
                k_2.r(obj).navigate(R.id.action_quiz_stat_to_quiz, null)
            }
        }
    }
}
