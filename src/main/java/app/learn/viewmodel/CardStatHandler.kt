/*
 * Routes one RxJava callback value to a KnowledgeViewModel field. The branch is chosen by the type
 * fixed at construction, so each instance serves one request in one role. Types 0 to 6 take a
 * Throwable, log it under a request tag and publish LoadResult state 5 with the text from
 * ApiClient.errorMessage. Types 7 to 12 and 14 take a Disposable and publish state 1 with no data.
 * Types 13, 15 and 16 take a Response<KnowledgeWrap> and publish a formatted count string and then
 * state 4 with the data.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.App
import com.evtano.learn.R
import com.evtano.learn.api.Response
import com.evtano.learn.model.KnowledgeWrap
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import network.ApiClient
import l8.ErrorLogger

/**
 * The type must match the kind of value the consumer receives; a mismatch fails at the cast with
 * ClassCastException before anything is published.
 */
class CardStatHandler(@JvmField val viewModel: KnowledgeViewModel, @JvmField val type: Int) :
    Consumer<Any> {
    override fun accept(e: Any) {
        when (type) {
            0 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getCardTaskReviewStat")
                viewModel.subjectStatAlt.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            1 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getFakeCardList")
                viewModel.knowledgeWrap.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            2 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getCardReviewTasks")
                // reviewTasks and learnTasks wrap their value in SingleEvent, unlike the plain
                // LoadResult fields written by the other failure branches.
                viewModel.reviewTasks.setValue(
                    SingleEvent(LoadResult(5, null, ApiClient.errorMessage(it)))
                )
            }

            3 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getSubjectCardReviewCount")
                viewModel.reviewCount.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            4 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getCardTasks")
                viewModel.learnTasks.setValue(
                    SingleEvent(LoadResult(5, null, ApiClient.errorMessage(it)))
                )
            }

            5 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getGroupCardStatResult")
                viewModel.groupCardStat.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            6 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getFeedbackCardsToBrowse")
                // Types 1 and 6 both write state 5 to knowledgeWrap, so that field holds the last
                // failure of either request.
                viewModel.knowledgeWrap.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            7 -> {
                // The Disposable itself is not used; only the cast checks the argument type.
                val it = e as Disposable
                viewModel.feedbackResult.setValue(SingleEvent(LoadResult(1, null, null)))
            }

            8 -> {
                val it = e as Disposable
                viewModel.cardStat.setValue(LoadResult(1, null, null))
            }

            9 -> {
                val it = e as Disposable
                viewModel.subjectStat.setValue(LoadResult(1, null, null))
            }

            10 -> {
                val it = e as Disposable
                viewModel.reviewCountSummary.setValue(LoadResult(1, null, null))
            }

            11 -> {
                val it = e as Disposable
                viewModel.subjectCardStat.setValue(LoadResult(1, null, null))
            }

            12 -> {
                val it = e as Disposable
                viewModel.subjectCardStats.setValue(LoadResult(1, null, null))
            }

            13 -> {
                val response = e as Response<KnowledgeWrap>
                // The !! requires response.data to be non-null; if it is null a
                // NullPointerException is thrown before stringResult or knowledgeWrap changes.
                val text = viewModel.getApplication<App>().getString(
                    R.string.cards_learn_stat_format,
                    response.data!!.learnCount
                )

                // stringResult is set before knowledgeWrap, so once the branch returns both fields
                // hold values from the same response.
                viewModel.stringResult.setValue(text)

                viewModel.knowledgeWrap.setValue(LoadResult(4, response.data, null))
            }

            14 -> {
                val it = e as Disposable
                viewModel.feedbackCounts.setValue(LoadResult(1, null, null))
            }

            15 -> {
                val response = e as Response<KnowledgeWrap>
                val text = viewModel.getApplication<App>().getString(
                    R.string.cards_learn_stat_format,
                    response.data!!.learnCount
                )

                viewModel.stringResult.setValue(text)

                viewModel.knowledgeWrap.setValue(LoadResult(4, response.data, null))
            }

            16 -> {
                val response = e as Response<KnowledgeWrap>
                // Unlike types 13 and 15, which format learnCount, this branch formats reviewCount
                // into a different string resource.
                val text = viewModel.getApplication<App>().getString(
                    R.string.cards_review_stat_format, response.data!!.reviewCount
                )

                viewModel.stringResult.setValue(text)

                viewModel.knowledgeWrap.setValue(LoadResult(4, response.data, null))
            }

            else -> {
                val response = e as Response<*>
                // The response content is ignored: operationResult always receives state 4 with
                // data 0, and negative types also land in this branch.
                viewModel.operationResult.setValue(SingleEvent(LoadResult(4, 0, null)))
            }
        }
    }
}
