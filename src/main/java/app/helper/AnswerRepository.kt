package app.helper

import android.content.Context
import com.evtano.learn.model.SimpleLevelTask
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity

object AnswerRepository {
    /**
     * Opens the next level task from a finished course, the way the level path opens a record:
     * type 1 a lesson, type 3 a repeat drill; other types open nothing here.
     */
    @JvmStatic
    fun openLevelTask(context: Context, task: SimpleLevelTask) {
        val intent = when (task.type) {
            1 -> LessonActivity.LessonIntents.createIntent(context, task.name, task.subjectId, task.courseId, task.bookId, task.levelId)
            3 -> RepeatActivity.IntentFactory.createIntent(context, task.name, task.subjectId, task.repeatId, task.bookId, task.levelId)
            else -> return
        }
        context.startActivity(intent)
    }
}
