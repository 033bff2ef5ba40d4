package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Feedback
import io.reactivex.rxjava3.functions.Consumer

/**
 * variant selects the state codes: 0 gives 1 and 4, anything else gives 3 and 6.
 */
class KnowledgeHandler(
    private val owner: KnowledgeViewModel,
    private val variant: Int,
    private val caseId: Int
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (caseId) {
            // --- CASE 0: loading state on subscribe ---
            0 -> {
                // Case 0 is the card browse's loading state (KnowledgeViewModel.onLoadStart), on
                // knowledgeList where its page follows; the feedback pages come below.
                owner.knowledgeList.setValue(
                    Event(
                        if (variant == 0) LoadResult(1, null, null)
                        else LoadResult(3, null, null)
                    )
                )
            }

            // --- Default: publish the loaded page ---
            else -> {
                // Any caseId other than 0 is treated as a success carrying a ListResponse of
                // Feedback; the whole response is published, not just its data.
                val response = t as ListResponse<Feedback>
                owner.feedbackList.setValue(
                    if (variant == 0) {
                        Event(LoadResult(4, response, null))
                    } else {
                        Event(LoadResult(6, response, null))
                    }
                )
            }
        }
    }
}
