/*
 * Handles the dialog's OK button by turning the number typed into its et field into a daily
 * knowledge limit and sending it to the server. A valid entry updates the given UserSubject and
 * wraps it in a request body. The request is then subscribed through the course view model's
 * handler objects.
 */
package app.card.actions

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evtano.learn.R
import com.evtano.learn.api.Response
import com.evtano.learn.model.UserSubject
import com.evtano.learn.ui.card.DailyCardLimitActivity
import network.ApiClient
import app.learn.viewmodel.HomeDataConsumer as CourseDataHandler
import app.learn.viewmodel.ResultDispatcher as CourseResultHandler
import app.learn.viewmodel.CourseViewModel as MainViewModel
import app.learn.viewmodel.CourseDataHandler as ResultDispatcher
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.core.Observable

class DailyLimitDialogListener(
    private val activity: DailyCardLimitActivity,
    private val userSubject: UserSubject
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If the et view is missing, the null text becomes the string "null", which fails to
        // parse.
        val value = (dialog as AlertDialog).findViewById<EditText>(R.id.et)
            ?.text.toString()
        // p stays -1 for empty, non-numeric or out-of-range input. A negative entry such as -3 is
        // also turned away by the check below, while 0 is accepted.
        var p = -1
        try {
            p = value.toInt()
        } catch (ignore: Exception) {

        }
        if (p >= 0) {
            val viewModel: MainViewModel = activity.getViewModel()
            userSubject.knowledgeLimit = p
            // These fields are cleared in place on the passed-in UserSubject before sending, so
            // the caller's object changes too.
            userSubject.subject = null
            userSubject.knowledgeDateLimit = null
            userSubject.grade = null
            // The body has a single key, user_subjects, holding a one-element list.
            val m = hashMapOf<String, ArrayList<UserSubject>>().apply {
                put("user_subjects", arrayListOf(userSubject))
            }
            val observable: Observable<Response<Any>> = ApiClient.api.setUserSubjects(m)
            val scheduled = app.util.RxUtils.observeOnMain(observable.subscribeOn(Schedulers.io()))
            val emptyAction = Functions.EMPTY_ACTION
            // CourseResultHandler(viewModel, 11) runs on subscribe; responses go to
            // CourseDataHandler and errors to ResultDispatcher, both tagged 12.
            val withSubscribe = ObservableDoOnLifecycle(scheduled, CourseResultHandler(viewModel, 11), emptyAction)
            val observer = LambdaObserver(
                CourseDataHandler(viewModel, 12),
                ResultDispatcher(viewModel, 12),
                emptyAction,
                Functions.emptyConsumer()
            )
            withSubscribe.subscribe(observer)
            viewModel.disposables.add(observer)
        }
    }
}
