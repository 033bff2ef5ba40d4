/*
 * The kind fixed at construction picks the branch on every accept; any kind other than 4 and 29
 * takes the level-records log branch.
 */
package app.learn.data

import app.event.QuizRefreshEvent
import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger
import org.greenrobot.eventbus.EventBus

/**
 * 4: a subject's textbook was saved, so the pages that show tasks and books (Home, Course) reload;
 * 6: a failed load of the level records, which is only logged; 29: a failed tick of the video's
 * watch-time timer, only logged.
 */
class CommonConsumer(private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The accepted value is ignored here, and only the refresh event is posted.
            4 -> EventBus.getDefault().post(QuizRefreshEvent())
            29 -> ErrorLogger.log(value as Throwable, "videoProgress")
            else -> ErrorLogger.log(value as Throwable, "getLevelRecords")
        }
    }
}
