/*
 * Popup dialog for choosing a grade and a term for a ranking. It observes the activity-scoped
 * CourseViewModel's grades and subjects, requests both lists, and keeps OK disabled until both
 * indexes are set. OK sends the ranking type from the RankWrap argument with the chosen Term to
 * updateRank, then closes. Back closes the dialog and then runs onBack.
 */
package app.outline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.k_2
import androidx.fragment.app.activityViewModels
import app.action.CallbackAdapter
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.Term
import app.conversation.BasePopupDialog
import app.databinding.BaseButtonRowBinding as FragmentRankSettingBinding
import app.utils.ScreenUtils
import ui.clicklisteners.AdapterClickListener
import ui.clicklisteners.MultiClickListener
import app.dispatch.CallbackDispatcher as ObserverAdapter
import ui.richtext.ViewClickUtils
import app.learn.viewmodel.CourseViewModel

/**
 * 排名设置界面
 */
class RankSettingFragment(onBack: RankInitAction? = null) :
    BasePopupDialog(ScreenUtils.getScreenHeight() / 10) {

    /**
     * Back closes the ranking screen; a dialog the system restores is handed no action and closes
     * it itself.
     */
    val onBack: () -> Unit = onBack ?: { k_2.s(this) }
    /**
     * Scoped to the activity, so this dialog shares the same CourseViewModel instance with the
     * activity's other fragments.
     */
    val viewModel: CourseViewModel by activityViewModels()
    lateinit var _binding: FragmentRankSettingBinding
    /**
     * -1 means nothing is chosen. Both indexes must be 0 or more before updateOkState enables OK,
     * and OK reads _gradeList and _termList at them.
     */
    var gradeIndex = -1
    var termIndex = -1
    lateinit var _gradeList: List<BasicModel>
    lateinit var _termList: List<BasicModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRankSettingBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both pickers start disabled, with their click listeners already attached.
        _binding.grade.apply {
            isEnabled = false
            setOnClickListener(AdapterClickListener(5, this@RankSettingFragment, this))
        }
        _binding.term.apply {
            isEnabled = false
            setOnClickListener(MultiClickListener(4, this@RankSettingFragment, this))
        }
        ViewClickUtils.onClick(_binding.ok) {
            arguments?.run {
                // With no arguments or no RankWrap under ARG_OBJECT, nothing is sent and the
                // dialog stays open.
                this.getSerializable("ARG_OBJECT", RankWrap::class.java)?.also {
                    viewModel.updateRank(it.rankType.id,
                        Term(_gradeList[gradeIndex].id, _termList[termIndex].id))
                    dismissDialog()
                }
            }
        }
        ViewClickUtils.onClick(_binding.back) {
            dismissDialog()
            onBack()
        }
        // Runs before any list arrives, so OK starts disabled while both indexes are -1.
        updateOkState()

        viewModel.grades.observe(viewLifecycleOwner, ObserverAdapter(17, this))
        viewModel.subjects.observe(viewLifecycleOwner, TermListObserver(this))
        viewModel.loadGrades()
        viewModel.loadTerms()
    }

    /**
     * 根据信息更新OK按钮状态
     */
    fun updateOkState() {
        _binding.ok.isEnabled = gradeIndex >= 0 && termIndex >= 0
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
