/*
 * Shows a paged list of knowledge items for one card and ext id, each wrapped in a Card. Pages are
 * fetched on an IO thread and reported to KnowledgeViewModel, whose knowledgeList the activity
 * observes to fill the adapter. Listeners set up at construction request more pages and flip a
 * tapped card's hasCheck.
 */
package com.evtano.learn.ui.card

import android.os.Bundle
import androidx.activity.viewModels
import app.conversation.BaseActivity
import app.browse.BrowseAdapter
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.Knowledge
import app.databinding.ActivityListBinding
import network.ApiClient
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.observeOnMain
import app.learn.viewmodel.KnowledgeViewModel

class CardBrowseActivity : BaseActivity() {

    companion object { const val INITIAL_PAGE = 0 }

    private val viewModel : KnowledgeViewModel by viewModels()
    val adapter = BrowseAdapter(0)
    lateinit var _binding: ActivityListBinding

    private var cardId  = 0L
    private var extId   = 0L

    init {
        // Pages hold 10 items each, so the next page follows from the loaded count
        adapter.loadMoreModule.setOnLoadMoreListener { loadKnowledgePage(adapter.data.size / 10) }
        adapter.addChildClickViewIds(R.id.loop, R.id.cross, R.id.draw, R.id.test)
        adapter.setOnItemClickListener{ _, _, position ->
            val card = adapter.data[position]
            card.handleClick()
        }
    }

    fun loadKnowledgePage(page: Int) {
        val model = viewModel
        // Asks for offset page * 10 and limit 10, so page 2 covers items 20 to 29; the view model
        // hears of start, success and failure and keeps the subscription in its disposables.
        ApiClient.api
            .getKnowledgeList(cardId, extId, page * 10, 10)
            .subscribeOn(Schedulers.io())
            .observeOnMain()
            .doOnSubscribe { model.onLoadStart(page) }
            .subscribe(
                { model.onLoadSuccess(page, it) },
                { model.onLoadFailure(page, it) }
            )
            .also { model.disposables.add(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        this.enableUpNavigation()

        _binding.recyclerView.adapter = adapter

        // Missing extras fall back to 0; both ids must be set before the first load below, since
        // every request reads them.
        cardId = intent.getLongExtra("ARG_ID", 0L)
        extId  = intent.getLongExtra("ARG_EXT", 0L)

        // Only content whose data is a ListResponse is shown, and entries that are not Knowledge
        // are dropped.
        viewModel.knowledgeList.observe(this) { list ->
            (list?.getContent()?.data as com.evtano.learn.api.ListResponse<*>?)?.let { showKnowledge(it.data.filterIsInstance<Knowledge>()) }
        }

        loadKnowledgePage(INITIAL_PAGE)
    }

    fun showKnowledge(list: List<Knowledge>) {
        val cards = ArrayList<Card>()
        for (knowledge in list) {
            cards.add(Card(knowledge))
        }
        // setList replaces the adapter contents rather than appending to them.
        adapter.setList(cards)
    }

    /** A tap on a card turns it over: its answer shows, or hides again. */
    private fun Any.handleClick() {
        // Declared on Any so the click listener can call it on an adapter item; anything that is
        // not a Card is ignored.
        if (this !is Card) return
        hasCheck = !hasCheck
        // Redraws only the tapped card's row.
        adapter.notifyItemChanged(adapter.data.indexOf(this))
    }
}
