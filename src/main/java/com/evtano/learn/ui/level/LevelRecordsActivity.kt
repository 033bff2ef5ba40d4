/*
 * Lists a book's level records. onCreate wires the toolbar, the list, the scroll listener and the
 * item-button clicks, and observes levelRecordItems. onResume calls retry, which asks the view
 * model to load the records of levelId. The first load therefore happens in onResume, after the
 * observer exists, and every later return reloads.
 */
package com.evtano.learn.ui.level

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ActionDispatcher
import app.conversation.BaseActivity
import app.conversation.RetryAction
import app.databinding.ListToolbarBinding
import app.dispatch.CallbackDispatcher
import app.learn.viewmodel.LevelViewModel
import app.level.adapter.LevelListAdapter as LevelRecordAdapter
import com.evtano.learn.R
import levels.LevelRecordsScrollListener
import ui.click.NavigationClickListener

/**
 * The records of a book's level path (ARG_ID, titled ARG_TITLE), in order under their categories
 * and levels; a record opens by its type once the ones before it are finished.
 */
class LevelRecordsActivity : BaseActivity(), RetryAction {

    lateinit var _binding: ListToolbarBinding
    val binding get() = _binding

    val adapter = LevelRecordAdapter()

    /** Set once the list has scrolled to the first unfinished record, so later loads keep the place. */
    var pending = false

    /** The level position whose colour the toolbar shows. */
    var retryCount = 0

    /** The book whose level path this is. */
    var levelId = 0L

    val viewModel: Lazy<LevelViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_level_records)
        // Without ARG_ID the id is 0, and that is what loadRecords gets.
        levelId = intent.getLongExtra("ARG_ID", 0L)
        _binding.toolbar.title = intent.getStringExtra("ARG_TITLE")
        _binding.toolbar.setNavigationOnClickListener(NavigationClickListener(9, this))
        // The activity goes to the binding's loading variable as its RetryAction.
        _binding.setLoading(this)
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        _binding.recyclerView.adapter = adapter
        _binding.recyclerView.addOnScrollListener(LevelRecordsScrollListener(_binding, this))
        // The list adapter reports child clicks only for ids registered here, so the action button
        // reaches the ActionDispatcher below.
        adapter.addChildClickViewIds(R.id.action_button)
        adapter.setOnItemChildClickListener(ActionDispatcher(0, this, adapter))
        viewModel.value.levelRecordItems.observe(this, CallbackDispatcher(26, this))
    }

    /** Loaded on every return, so a record finished meanwhile unlocks the next one. */
    override fun onResume() {
        super.onResume()
        retry()
    }

    /**
     * Called by onResume and through the RetryAction. It only starts a load; the result arrives
     * through the levelRecordItems observer.
     */
    override fun retry() {
        viewModel.value.loadRecords(levelId)
    }
}
