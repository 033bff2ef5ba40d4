/*
 * Works alongside CardStatHandler: both switch on a constructor type to publish a
 * KnowledgeViewModel request outcome, and this class holds the success branches for most of the
 * fields that CardStatHandler fails. Types 0 to 5 take a Response or ListResponse. Types 6 to 11,
 * 15 and 16 take a Throwable, which is logged under a request tag. The remaining types take a
 * Disposable. Each call writes one field, except type 5, which writes both knowledgeWrap and
 * knowledgeList.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.GroupCardStat
import com.evtano.learn.model.KnowledgeWrap
import com.evtano.learn.model.ReviewCount
import com.evtano.learn.model.SubjectCardStat
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import network.ApiClient
import l8.ErrorLogger

/**
 * A type that does not match the received value's kind fails at the cast with ClassCastException;
 * the generic parameters of Response and ListResponse are not checked there.
 */
class StatResultHandler(@JvmField val viewModel: KnowledgeViewModel, @JvmField val type: Int) :
    Consumer<Any> {
    override fun accept(e: Any) {
        when (type) {
            0 -> {
                // Success branches publish LoadResult state 4 with the payload; the failure
                // branches below use state 5 with an error message, and the Disposable branches use state
                // 1 with no data.
                val response = e as Response<SubjectCardStat>
                // response.data is published as is, so a null payload gives state 4 with null
                // data.
                viewModel.subjectStatAlt.setValue(LoadResult(4, response.data, null))
            }

            1 -> {
                val result = e as ListResponse<*>
                // reviewTasks and learnTasks receive SingleEvent wrappers, matching the failure
                // values CardStatHandler writes to them.
                viewModel.reviewTasks.setValue(
                    SingleEvent(LoadResult(4, result.data, null))
                )
            }

            2 -> {
                val response = e as Response<ReviewCount>
                viewModel.reviewCount.setValue(LoadResult(4, response.data, null))
            }

            3 -> {
                val result = e as ListResponse<*>
                viewModel.learnTasks.setValue(SingleEvent(LoadResult(4, result.data, null)))
            }

            4 -> {
                val response = e as Response<GroupCardStat>
                viewModel.groupCardStat.setValue(LoadResult(4, response.data, null))
            }

            5 -> {
                val result = e as ListResponse<Feedback>
                // Feedback items with a null knowledge are dropped. Example: three feedbacks, one
                // without knowledge, give a two-item list, while the count passed on is still
                // pagination.rowsFound from the response.
                val knowledgeList = result.data.mapNotNullTo(ArrayList()) { it.knowledge }
                // The KnowledgeWrap gets the filtered list and rowsFound, with zeros and nulls for
                // its other fields; the same list is then sent on knowledgeList with the original
                // pagination.
                viewModel.knowledgeWrap.setValue(
                    LoadResult(
                        4,
                        KnowledgeWrap(
                            knowledgeList, result.pagination.rowsFound, 0, 0, 0, null, null, null
                        ),
                        null
                    )
                )
                viewModel.knowledgeList.setValue(
                    SingleEvent(
                        LoadResult(
                            4,
                            ListResponse(knowledgeList, result.pagination),
                            null
                        )
                    )
                )
            }

            6 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "feedbackCard")
                // feedbackResult gets this failure as a SingleEvent; its state 1 value comes from
                // type 7 of CardStatHandler.
                viewModel.feedbackResult.setValue(
                    SingleEvent(LoadResult(5, null, ApiClient.errorMessage(it)))
                )
            }

            7 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getOutlineCardStat")
                // Types 7 to 11 pair with CardStatHandler types 8 to 12, which set the same fields
                // to state 1.
                viewModel.cardStat.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            8 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getOutlineCardReviewStat")
                viewModel.subjectStat.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            9 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getOutlineCardReviewCount")
                viewModel.reviewCountSummary.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            10 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getSubjectCardReviewStat")
                viewModel.subjectCardStat.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            11 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getCardReviewStat")
                viewModel.subjectCardStats.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            12 -> {
                // Cases 12, 13, 17 and 18 reset knowledgeWrap to state 1 and ignore the Disposable value,
                // apart from the cast.
                val it = e as Disposable
                viewModel.knowledgeWrap.setValue(LoadResult(1, null, null))
            }

            13 -> {
                val it = e as Disposable
                viewModel.knowledgeWrap.setValue(LoadResult(1, null, null))
            }

            14 -> {
                val it = e as Disposable
                // submitResult's start and failure values are both set in this class, by types 14
                // and 15.
                viewModel.submitResult.setValue(SingleEvent(LoadResult(1, null, null)))
            }

            15 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "repeatTask")
                viewModel.submitResult.setValue(
                    SingleEvent(LoadResult(5, null, ApiClient.errorMessage(it)))
                )
            }

            16 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getFeedbackCardCount")
                // feedbackCounts gets state 1 from CardStatHandler type 14 and state 5 here;
                // neither class sets a success value for it.
                viewModel.feedbackCounts.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            17 -> {
                val it = e as Disposable
                viewModel.knowledgeWrap.setValue(LoadResult(1, null, null))
            }

            18 -> {
                val it = e as Disposable
                viewModel.knowledgeWrap.setValue(LoadResult(1, null, null))
            }

            else -> {
                // Any type above 18 falls through to this branch, so it only works if the argument
                // really is a Disposable.
                val it = e as Disposable
                // Negative types also reach this branch; operationResult's state 4 value is set by
                // CardStatHandler's else branch.
                viewModel.operationResult.setValue(SingleEvent(LoadResult(1, null, null)))
            }
        }
    }
}
