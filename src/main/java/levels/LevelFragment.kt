/*
 * Sends the time a level video was watched to the server and routes the reply into the fragment's
 * LevelViewModel. Both entry points end in reportVideoWatched. It reads the level, subject and
 * video ids from the Intent's ARG_OBJECT map and posts the duration through finishLevelVideo on
 * the io scheduler. Its observer's callbacks are bound to the view model with the argument 1, and
 * the observer is added to the view model's disposables.
 */
package levels

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import app.learn.viewmodel.LevelDetailCallback
import app.learn.viewmodel.LevelRecordCallback
import app.learn.viewmodel.LevelRecordListCallback
import app.learn.viewmodel.LevelViewModel
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import java.io.Serializable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.functions.Functions
import network.ApiClient

class LevelFragment : Fragment() {

    private val viewModel : LevelViewModel by viewModels()
    companion object{

        // Parses the value's string form as a Long, so an Int 42 gives 42L. A missing key (string
        // "null"), non-numeric text or a non-Map argument throws, and the result is 0.
        fun getLongFromMap(serializable : Serializable, key : String) : Long {
            return try {
                (serializable as Map<*, *>)[key].toString().toLong()
            } catch (e: Exception) {
                0
            }
        }
    }

    /** A video played to its end (or to the end of its clip) reports the time watched. */
    fun onPlayFinished(duration: Int, data: Intent) = reportVideoWatched(duration, data)

    /** A video shown as a web page counts as watched 3 seconds after it opens. */
    fun initialStartLevel(data: Intent) {
        if (isAdded) {
            reportVideoWatched(3000, data)
        }
    }

    fun reportVideoWatched(duration: Int, data: Intent) {
        val statisticData = data.getSerializableExtra("ARG_OBJECT")
        if (statisticData is HashMap<*, *>) {
            val levelId = getLongFromMap(statisticData, "levelId")
            val subjectId = getLongFromMap(statisticData, "subjectId")
            val videoId = getLongFromMap(statisticData, "videoId")
            val model = viewModel
            val params = HashMap<String, Any?>()
            params["duration"] = duration
            val emptyAction = Functions.EMPTY_ACTION
            // LevelDetailCallback runs when the request is subscribed; disposal runs the empty
            // action.
            val request = ObservableDoOnLifecycle(
                app.util.RxUtils.applySchedulers(ApiClient.apiService.finishLevelVideo(levelId, subjectId, videoId, params).subscribeOn(Schedulers.io())),
                LevelDetailCallback(model, 1),
                emptyAction
            )
            // Each reply goes to LevelRecordListCallback and an error goes to LevelRecordCallback;
            // completion and subscription are ignored.
            val observer = LambdaObserver(LevelRecordListCallback(model, 1), LevelRecordCallback(model, 1), emptyAction, Functions.emptyConsumer())
            request.subscribe(observer)
            model.disposables.add(observer)
        }
    }

}
