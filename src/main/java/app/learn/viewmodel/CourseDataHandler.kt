/*
 * Routes the outcome of CourseViewModel's requests to one observable field on the owner, and
 * caseId, fixed at construction, picks the branch. Case 0 unwraps a ListResponse of books and
 * publishes its data with code 4. Every other case treats t as a Throwable. It logs the failure
 * under the request's name and publishes code 5 with a null payload and the text from
 * ApiClient.errorMessage. Because caseId alone decides both the cast and the target field, it must
 * match the kind of value the stream delivers.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Book
import io.reactivex.rxjava3.functions.Consumer

/**
 * Typed as Consumer<Any> so one class fits item callbacks and Throwable callbacks alike. Each
 * branch casts t itself, and a value of the wrong kind throws ClassCastException at that cast.
 */
class CourseDataHandler(private val owner: CourseViewModel, private val caseId: Int) : Consumer<Any> {

    /**
     * Case 0's cast checks only ListResponse at runtime, so a response with other element types
     * gets past it and fails later, where the books are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (caseId) {
            // --- SUCCESS (t = ListResponse<Book>) ---
            0 -> owner.books.setValue(LoadResult(4, (t as ListResponse<Book>).data, null))

            // --- ERRORS (t: Throwable) ---
            1 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getGrades")
                owner.grades.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            2 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getOutlineTree")
                owner.outlines.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            3 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getSubjects")
                owner.subjectList.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            4 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getUserSubjects")
                owner.userSubjects.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            5 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getRankTypeTop")
                owner.termRanks.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            6 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getSpecificBooks")
                owner.recommendedBooks.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            7 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getTasks")
                owner.tasks.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            8 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getRankTypes")
                owner.rankList.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            9 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getTodayLearnStat")
                owner.todayStat.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }

            // --- ERRORS (EVENT-WRAPPED, t: Throwable) ---
            10 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "setUserSubject")
                // Cases 10 to 12 wrap the LoadResult in Event, so levelDetail, detail and
                // updateResult hold Event values rather than bare results.
                owner.levelDetail.setValue(Event(LoadResult(5, null, ApiClient.errorMessage(e))))
            }
            11 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getOutlineTreeHistory")
                owner.detail.setValue(Event(LoadResult(5, null, ApiClient.errorMessage(e))))
            }
            12 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "setUserSubjects")
                owner.updateResult.setValue(Event(LoadResult(5, null, ApiClient.errorMessage(e))))
            }

            13 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "setRank")
                // rank takes a bare LoadResult even though this case follows the Event-wrapped
                // group.
                owner.rank.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
            else -> {
                // Any unlisted caseId, such as 14 or -1, lands here and is reported as a getTerms
                // failure on subjects.
                val e = t as Throwable
                ErrorLogger.log(e, "getTerms")
                owner.subjects.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
        }
    }
}
