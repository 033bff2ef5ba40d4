/*
 * Turns a knowledge statistics response into a count string for KnowledgeViewModel. Each accepted
 * item is read as a Response whose data is a KnowledgeWrap. The formatted text goes to
 * stringResult first, and the same data then goes to knowledgeWrap with status 4.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.App
import com.evtano.learn.R
import com.evtano.learn.api.Response
import com.evtano.learn.model.KnowledgeWrap
import io.reactivex.rxjava3.functions.Consumer

class CardStatsConsumer(
    private val cardId: Long,
    private val knowledgeId: Long,
    private val reviewMode: Boolean,
    private val viewModel: KnowledgeViewModel
) : Consumer<Any> {
    override fun accept(item: Any) {
        val wrapper = item as Response<KnowledgeWrap>
        val result: String
        // Example: cardId 7, knowledgeId 0 and reviewMode false pick the review-only format with
        // reviewCount. Only nonzero ids with reviewMode off give both learnCount and reviewCount.
        result = if (cardId == 0L || knowledgeId == 0L || reviewMode) {
            viewModel.getApplication<App>().getString(
                R.string.cards_review_stat_format,
                (wrapper.data as KnowledgeWrap).reviewCount
            )
        } else {
            viewModel.getApplication<App>().getString(
                R.string.cards_stat_format,
                (wrapper.data as KnowledgeWrap).learnCount,
                (wrapper.data as KnowledgeWrap).reviewCount
            )
        }
        viewModel.stringResult.value = result
        viewModel.knowledgeWrap.value = LoadResult(4, wrapper.data, null)
    }
}
