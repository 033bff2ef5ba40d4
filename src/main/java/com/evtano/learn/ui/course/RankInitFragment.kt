/*
 * The first page of the rank quiz. It binds the RankWrap from the intent to the view and observes
 * the shared view model's rank for the result of the setup dialog. When the rank has not been set
 * up, it opens RankSettingFragment once as a child dialog with RankInitAction as its callback. The
 * start button navigates on, and the binding is cleared with the view.
 */
package com.evtano.learn.ui.course

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.callbacks.TaggedDispatcher
import app.conversation.BaseFragment
import app.databinding.RankBinding3
import app.learn.viewmodel.CourseViewModel
import app.outline.RankInitAction
import app.outline.RankSettingFragment
import com.evtano.learn.R
import com.evtano.learn.model.RankWrap
import ui.click.NavigationClickListener

/**
 * The first page of the rank quiz (nav_rank_quiz) for a ranking not set up yet: the grade and term
 * are chosen in RankSettingFragment (going back from it leaves the quiz), the rank the server then
 * gives is shown, and the start button goes on to the quiz (action_init_to_rank_quiz).
 */
class RankInitFragment : BaseFragment(R.layout.fragment_rank_init) {

    var binding: RankBinding3? = null
    val viewModel: CourseViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rank may be missing, in which case null is bound and no setup dialog is offered.
        val rank = activity?.intent?.getSerializableExtra("ARG_OBJECT") as RankWrap?
        binding = DataBindingUtil.bind<RankBinding3>(view)?.also {
            it.setRank(rank)
            it.action.setOnClickListener(NavigationClickListener(8, this))
        }
        // the rank set in the dialog (updateRank) comes back here
        viewModel.rank.observe(viewLifecycleOwner, TaggedDispatcher(17, this))
        // Checking savedInstanceState shows the dialog only on first creation; after recreation
        // the child fragment manager restores the dialog that is already open.
        if (rank != null && !rank.hasInit() && savedInstanceState == null) {
            // The same rank goes to the dialog as its ARG_OBJECT argument, and RankInitAction is
            // how the dialog reports back to this fragment.
            RankSettingFragment(RankInitAction(this)).apply { arguments = bundleOf("ARG_OBJECT" to rank) }
                .show(childFragmentManager, "rank_setting")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
