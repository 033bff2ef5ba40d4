/*
 * Serves the quiz task screen in two roles: it handles taps on list items and it observes load
 * results. A tapped ReviewTaskWrap is passed as the ARG_OBJECT extra to TalteLixRedoActivity, and
 * items of any other type are ignored. Each load event sets the binding state, and a successful
 * one also puts a new LearnItemAdapter on the list.
 */
package app.taltelix

import android.content.Intent
import android.view.View
import app.action.SwitchCallback
import app.chat.adapter.LearnItemAdapter
import app.conversation.LoadResult
import app.learn.viewmodel.SingleEvent
import app.status.ResultStatus
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.ui.quiz.TalteLixRedoActivity
import com.evtano.learn.ui.quiz.QuizTaskActivity
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import r5.b_2

class QuizTaskCallbacks(private val activity: QuizTaskActivity) : Observer<SingleEvent<out LoadResult<*>>>, b_2 {
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val item = adapter.getItem(position)) {
            is ReviewTaskWrap -> {
                val intent = Intent(activity, TalteLixRedoActivity::class.java)
                intent.putExtra("ARG_OBJECT", item)
                activity.startActivity(intent)
            }
        }
    }

    override fun onChanged(t: SingleEvent<out LoadResult<*>>) {
        // A null from getContent skips the whole update, binding state included.
        t.getContent()?.let { result ->
            activity.binding.state = result
            // Results other than SUCCESS only update the binding state and leave the current list
            // adapter in place.
            if (ResultStatus.from(result.loadStatus) == ResultStatus.SUCCESS) {
                val adapter = LearnItemAdapter(0)
                activity.binding.recyclerView.adapter = adapter
                @Suppress("UNCHECKED_CAST")
                val list = result.data as Collection<Any>?
                if (list.isNullOrEmpty()) {
                    adapter.x()
                } else {
                    adapter.y(list)
                    // g is set only when there is data, so an empty result gets no SwitchCallback.
                    adapter.g = SwitchCallback(16, adapter, activity)
                }
            }
        }
    }
}
