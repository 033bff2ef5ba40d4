package app.taltelix

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtano.learn.model.LearnTask
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizTaskActivity

/** A tap on a task of the task list opens its questions; other rows do nothing. */
class TaskItemClickListener(private val activity: QuizTaskActivity) : r5.b_2 {
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val task = adapter.getItem(position) as? LearnTask ?: return
        activity.startActivity(QuizActivity.start(activity, task))
    }
}
