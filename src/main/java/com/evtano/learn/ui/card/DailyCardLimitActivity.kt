/*
 * Shows the user's subjects in a grid. onCreate binds the layout, gives the adapter a
 * SwitchCallback click handler, picks the column count by device type, adds spacing once, and
 * observes the update result and subject list. Only then does it call loadUserSubjects, so the
 * first result finds its observers.
 */
package com.evtano.learn.ui.card

import app.chat.adapter.SubjectAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.conversation.BaseActivity
import app.action.SwitchCallback
import com.evtano.learn.R
import app.databinding.ListToolbarBinding as RecyclerBinding2
import app.device.DeviceInfo
import app.callbacks.TaggedDispatcher
import listener.ItemClickListener
import app.learn.viewmodel.CourseViewModel
import app.decoration.SpaceItemDecoration as MarginItemDecoration

class DailyCardLimitActivity : BaseActivity() {
    /**
     * A val shared by the click callback and the recycler view, so both keep pointing at the same
     * instance.
     */
    val adapter: SubjectAdapter = SubjectAdapter(1)

    private val viewModel by viewModels<CourseViewModel>()

    /**
     * Exposes the getter to Java under the name courseViewModel.
     */
    @JvmName("courseViewModel")
    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableUpNavigation()

        val binding = DataBindingUtil.setContentView<RecyclerBinding2>(
            this, R.layout.activity_daily_card_limit
        )

        // Set before the adapter is attached; the callback holds the adapter and this activity.
        adapter.clickListener = SwitchCallback(6, adapter, this@DailyCardLimitActivity)

        with(binding.recyclerView) {
            // Qualified with this@ because inside with(recyclerView) a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@DailyCardLimitActivity.adapter
            (layoutManager as? GridLayoutManager)?.spanCount = if (DeviceInfo.isTablet()) 3 else 2
            // Adds the spacing only when no decoration exists yet, so margins are not applied
            // twice.
            if (itemDecorationCount == 0) {
                val decoration = MarginItemDecoration(resources.getDimensionPixelSize(
                    R.dimen.margin_xsmall
                )
                )
                addItemDecoration(decoration)
            }
        }

        viewModel.updateResult.observe(this, ItemClickListener(14, this))
        viewModel.userSubjects.observe(this, TaggedDispatcher(10, this))

        // Called after both observers are registered, so the loaded subject list is delivered to
        // the adapter's observer.
        viewModel.loadUserSubjects()
    }
}
