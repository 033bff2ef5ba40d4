/*
 * Reacts to the outcome of the finish request and handles item clicks in the repeat list.
 * onChanged maps the load status through ResultStatus and ActionMapping.stateMapping. Only code 1
 * acts: it marks the repeat finished, shows the title and score, switches to the finish panel,
 * stops the timer and reloads level records. d opens the image viewer for image clicks.
 */
package app.repeat

import android.view.View
import androidx.lifecycle.Observer
import com.evtano.learn.R
import com.evtano.learn.model.RepeatRecord
import com.evtano.learn.ui.common.ImageViewerActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import app.conversation.LoadResult
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import app.status.ResultStatus
import com.chad.library.adapter.base.BaseQuickAdapter

class RepeatItemListener(private val activity: RepeatActivity) : Observer<Any?>,
        r5.a_2 {
    override fun onChanged(t: Any?) {
        val result = t as LoadResult<*>
        val code = RepeatActivity.ActionMapping.stateMapping[ResultStatus.from(result.loadStatus)]
        when (code) {
            1 -> {
                // If userRepeat is null, the binding receives null and no finish flag is set.
                activity.binding.userRepeat = activity.userRepeat?.apply {
                    isFinish = true
                }
                activity.binding.hint = activity.getString(R.string.repeat_finish_title)
                activity.binding.description = activity.userRepeat?.formatScore
                // the finish panel's reset button shows in place of the record button
                activity.updateFinishState(true)
                // Disposes the timer subscription, if one exists, and clears started.
                activity.timerSubscription?.let { DisposableHelper.dispose(it) }
                activity.started = false
                // As in RepeatCallback, only a positive ARG_INDEX triggers a reload of the level
                // records.
                val level = activity.intent.getLongExtra("ARG_INDEX", 0L)
                if (level > 0) {
                    activity.recordViewModel.value.loadLevelRecords(level, activity.argExt)
                }
            }
        }
    }

    override fun d(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only clicks on the view with id iv react; the record is looked up by the clicked
        // position.
        if (view.id == R.id.iv) {
            val record = activity.adapter.getItem(position) as RepeatRecord
            // An empty or whitespace-only url opens nothing.
            if (!record.url.isBlank()) {
                ImageViewerActivity.show(activity, view, record.url)
            }
        }
    }
}
