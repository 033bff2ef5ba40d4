/*
 * Turns one RxJava callback value into a post on a KnowledgeViewModel LiveData, with the target
 * and the status code chosen by the caseIndex fixed at construction. Cases 0 to 6 ignore the value
 * and post status 1 with no data. Cases 7 to 12, 15 and 16 cast it to Response or ListResponse and
 * post status 4 with its data. Cases 13, 14, 17, 18 and every other index cast it to Throwable,
 * log it under a tag and post status 5 with a message from ErrorMessages.describe.
 */
package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.CardStat
import com.evtano.learn.model.FeedbackCount
import com.evtano.learn.model.ReviewCount
import com.evtano.learn.model.SubjectCardStat
import app.conversation.LoadResult
import app.errors.ErrorMessages
import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger
import app.util.RxUtils as NumberFormatter

/**
 * Each as-cast below throws ClassCastException when the value has a different type than the chosen
 * index expects, and a null value fails every non-null cast.
 */
class CardResultConsumer(val viewModel: KnowledgeViewModel, val caseIndex: Int) : Consumer<Any> {
    override fun accept(obj: Any?) {
        val viewModel2 = viewModel
        when (caseIndex) {
            0 -> {
                NumberFormatter.postResult(1, null, null, viewModel2.subjectStatAlt)
            }
            1 -> {
                NumberFormatter.postResult(1, null, null, viewModel2.knowledgeWrap)
            }
            2 -> {
                // reviewTasks, and learnTasks in case 4, are posted here directly with an Event
                // wrapper rather than through postResult.
                viewModel2.reviewTasks.postValue(Event(LoadResult(1, null, null)))
            }
            3 -> {
                NumberFormatter.postResult(1, null, null, viewModel2.reviewCount)
            }
            4 -> {
                viewModel2.learnTasks.postValue(Event(LoadResult(1, null, null)))
            }
            5 -> {
                NumberFormatter.postResult(1, null, null, viewModel2.groupCardStat)
            }
            6 -> {
                // Same post as case 1. The error cases 13, 14, 17 and 18 also target
                // knowledgeWrap.
                NumberFormatter.postResult(1, null, null, viewModel2.knowledgeWrap)
            }
            7 -> {
                val response = obj as Response<*>
                // The data is cast to Feedback?, so null data passes through while data of another
                // type throws.
                viewModel2.feedbackResult.postValue(Event(LoadResult(4, response.data as com.evtano.learn.model.Feedback?, null)))
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val response = obj as Response<CardStat>
                NumberFormatter.postResult(4, response.data, null, viewModel2.cardStat)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val response = obj as Response<SubjectCardStat>
                NumberFormatter.postResult(4, response.data, null, viewModel2.subjectStat)
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val response = obj as Response<ReviewCount>
                NumberFormatter.postResult(4, response.data, null, viewModel2.reviewCountSummary)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val response = obj as Response<SubjectCardStat>
                NumberFormatter.postResult(4, response.data, null, viewModel2.subjectCardStat)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val response = obj as ListResponse<SubjectCardStat>
                NumberFormatter.postResult(4, response.data, null, viewModel2.subjectCardStats)
            }
            13 -> {
                val th = obj as Throwable
                // The four error cases differ only in this tag. For example, index 14 logs under
                // getGroupCards and then posts status 5 to knowledgeWrap, exactly as 13 does.
                ErrorLogger.log(th, "getCards")
                NumberFormatter.postResult(
                    5, null, ErrorMessages.describe(th, "it", th, "msg"), viewModel2.knowledgeWrap
                )
            }
            14 -> {
                val th2 = obj as Throwable
                ErrorLogger.log(th2, "getGroupCards")
                NumberFormatter.postResult(
                    5, null, ErrorMessages.describe(th2, "it", th2, "msg"), viewModel2.knowledgeWrap
                )
            }
            15 -> {
                val response = obj as Response<*>
                // response.data is posted as it is, with no cast.
                viewModel2.submitResult.postValue(Event(LoadResult(4, response.data, null)))
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val response = obj as ListResponse<FeedbackCount>
                NumberFormatter.postResult(4, response.data, null, viewModel2.feedbackCounts)
            }
            17 -> {
                val th3 = obj as Throwable
                ErrorLogger.log(
                    th3,
                    "getTaskKnowledge"
                )
                NumberFormatter.postResult(
                    5, null, ErrorMessages.describe(th3, "it", th3, "msg"), viewModel2.knowledgeWrap
                )
            }
            18 -> {
                val th4 = obj as Throwable
                ErrorLogger.log(th4, "getCardsReviewTask")
                NumberFormatter.postResult(
                    5, null, ErrorMessages.describe(th4, "it", th4, "msg"), viewModel2.knowledgeWrap
                )
            }
            else -> {
                // Reached by any index outside 0 to 18, negatives included. It posts to
                // operationResult directly, wrapped in Event.
                val th5 = obj as Throwable
                ErrorLogger.log(th5, "setCardStatus")
                viewModel2.operationResult.postValue(
                    Event(
                        LoadResult(5, null, ErrorMessages.describe(th5, "it", th5, "msg"))
                    )
                )
            }
        }
    }
}
