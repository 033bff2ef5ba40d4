/*
 * Routes the results of CourseViewModel requests into its LiveData, choosing by the number given
 * at construction. Only case 0 handles a failure: it logs the error and posts status 5 with the
 * error message to books. Every other number posts status 1 with no data or message.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import io.reactivex.rxjava3.functions.Consumer
import network.ApiClient
import l8.ErrorLogger
import app.util.RxUtils as AsyncUtils

// Each case index updates one LiveData of the owner.
class ResultDispatcher(val owner: CourseViewModel, val caseIndex: Int) : Consumer<Any> {
    /**
     * obj is read only in case 0, whose cast to Throwable throws ClassCastException for anything
     * else; numbers without a case, such as 13 or -1, update subjects.
     */
    override fun accept(obj: Any?) {
        when (caseIndex) {
            0 -> {
                val it = obj as Throwable
                ErrorLogger.log(it, "getBooks")
                AsyncUtils.postResult(5, null, ApiClient.errorMessage(it), owner.books)
            }
            1 -> AsyncUtils.postResult(1, null, null, owner.grades)
            2 -> AsyncUtils.postResult(1, null, null, owner.outlines)
            3 -> {
                AsyncUtils.postResult(1, null, null, owner.subjectList)
            }
            4 -> AsyncUtils.postResult(1, null, null, owner.userSubjects)
            5 -> AsyncUtils.postResult(1, null, null, owner.termRanks)
            6 -> AsyncUtils.postResult(1, null, null, owner.recommendedBooks)
            7 -> {
                AsyncUtils.postResult(1, null, null, owner.tasks)
            }
            8 -> AsyncUtils.postResult(1, null, null, owner.rankList)
            9 -> AsyncUtils.postResult(1, null, null, owner.todayStat)
            // levelDetail and updateResult hold SingleEvent wrappers, so they are set directly
            // through setValue rather than through postResult.
            10 -> owner.levelDetail.setValue(SingleEvent(LoadResult(1, null, null)))
            11 -> owner.updateResult.setValue(SingleEvent(LoadResult(1, null, null)))
            12 -> AsyncUtils.postResult(1, null, null, owner.rank)
            else -> AsyncUtils.postResult(1, null, null, owner.subjects)
        }
    }
}
