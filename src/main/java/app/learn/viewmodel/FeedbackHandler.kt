/*
 * Publishes KnowledgeViewModel's results, and caseId picks the path. Case 0 publishes the
 * Knowledge page on knowledgeList. Any other caseId logs t as a getFeedbackKnowledge failure and
 * puts its error text on feedbackList. Both results are wrapped in Event.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Knowledge
import io.reactivex.rxjava3.functions.Consumer

class FeedbackHandler(private val owner: KnowledgeViewModel, private val variant: Int, private val caseId: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (caseId) {
            // --- SUCCESS ---
            0 -> {
                // Case 0 is the card browse's page (KnowledgeViewModel.onLoadSuccess), which that
                // screen reads from knowledgeList; the feedback pages' errors come below.
                val response = t as ListResponse<Knowledge>
                // variant selects the code pair: variant 0 gives 4 on success and 5 on failure,
                // and any other variant gives 6 and 7.
                owner.knowledgeList.setValue(
                    if (variant == 0) Event(LoadResult(4, response, null))
                    else Event(LoadResult(6, response, null))
                )
            }

            // --- ERROR ---
            else -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getFeedbackKnowledge")

                owner.feedbackList.setValue(
                    if (variant == 0) Event(LoadResult(5, null, ApiClient.errorMessage(e)))
                    else Event(LoadResult(7, null, ApiClient.errorMessage(e)))
                )
            }
        }
    }
}
