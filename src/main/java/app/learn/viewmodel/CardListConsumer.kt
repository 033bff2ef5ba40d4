/*
 * Turns the outcome of a card-list request into LiveData updates on a KnowledgeViewModel, with
 * source picking the branch: 0 handles a ListResponse of Knowledge, 1 handles a Throwable, and any
 * other value posts to feedbackList. On success, type decides which cards go into the
 * KnowledgeWrap, while knowledgeList still gets the whole unfiltered response.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Knowledge
import com.evtano.learn.model.KnowledgeWrap
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList

class CardListConsumer(
    private val owner: KnowledgeViewModel,
    private val type: Int,
    private val source: Int,
) : Consumer<Any> {
    override fun accept(data: Any) {
        when (source) {
            0 -> {
                val response = data as ListResponse<Knowledge>
                val filtered = ArrayList<Knowledge>().apply {
                    // With type 1 a page of 3 cards gives 6 entries; with any type other than 1 or
                    // 4 the list ends up empty.
                    response.data.forEach { k ->
                        val card = when (type) {
                            1 -> { // keeps the original card followed by a copy of it
                                add(k)
                                k.copy()
                            }
                            // A card whose questionType is null also passes, since null != 0L is
                            // true; only an explicit id of 0 is dropped.
                            4 -> if (k.questionType?.id != 0L) k else return@forEach
                            else -> return@forEach
                        }
                        add(card)
                    }
                }
                owner.knowledgeWrap.setValue(
                    LoadResult(
                        4,
                        KnowledgeWrap(filtered, response.pagination.rowsFound, 0, 0, 0, null, null, null),
                        null,
                    )
                )
                owner.knowledgeList.setValue(Event(LoadResult(4, response, null)))
            }

            1 -> {
                val t = data as Throwable
                ErrorLogger.log(t, "getCardList")
                // Type 0 reports the failure as state 5 and every other type as 7, each with the
                // message the API client derives from the throwable.
                owner.knowledgeList.setValue(
                    if (type == 0) Event(LoadResult(5, null, ApiClient.apiService.getErrorMessage(t)))
                    else Event(LoadResult(7, null, ApiClient.apiService.getErrorMessage(t)))
                )
            }

            else -> {
                owner.feedbackList.setValue(
                    if (type == 0) Event(LoadResult(1, null, null))
                    else Event(LoadResult(3, null, null))
                )
            }
        }
    }
}
