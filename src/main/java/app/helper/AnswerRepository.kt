/*
 * Picks the intent from the task's type and starts it from the given context; play is only another
 * name for openLevelTask.
 */
package app.helper

import android.content.Context
import android.content.Intent
import com.evtano.learn.model.SimpleLevelTask
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.level.LevelRecordsActivity

/** Opens a level's task from a finished lesson or repeat (the "next" of their result panels). */
object AnswerRepository {

    /** Type 1 is a lesson and type 3 a repeat, opened for the level; any other task opens the level's path. */
    fun openLevelTask(context: Context, task: SimpleLevelTask) {
        // For example, type 2 falls to the else branch and opens LevelRecordsActivity with ARG_ID
        // set to levelId and ARG_TITLE set to name. A lesson is given courseId and a repeat is
        // given repeatId.
        val intent = when (task.type) {
            1 -> LessonActivity.LessonIntents.createIntent(context, task.name, task.subjectId, task.courseId, task.levelId, null)
            3 -> RepeatActivity.IntentFactory.createIntent(context, task.name, task.subjectId, task.repeatId, task.levelId, null)
            else -> Intent(context, LevelRecordsActivity::class.java)
                .putExtra("ARG_ID", task.levelId)
                .putExtra("ARG_TITLE", task.name)
        }
        context.startActivity(intent)
    }

    fun play(context: Context, task: SimpleLevelTask) = openLevelTask(context, task)
}
