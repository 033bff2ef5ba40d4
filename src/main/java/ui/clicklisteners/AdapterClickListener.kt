/*
 * One click listener class serves three screens: kind picks the branch, and that branch casts
 * primary and secondary to the types it needs. A kind without a branch does nothing on a click.
 */
package ui.clicklisteners

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.databinding.UserInfoBinding2
import app.learn.viewmodel.UserViewModel
import com.evtano.learn.ui.me.ChangeMobileFragment
import app.outline.BookChoiceListener
import app.outline.OutlineTreeAdapter
import app.outline.RankSettingFragment
import app.tree.TreeNode
import com.evtano.learn.R

/** Click listeners of the outline tree, the ranking settings and the change-mobile submit; [kind] picks the body. */
class AdapterClickListener(val kind: Int, val primary: Any, val secondary: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The arrow of an outline row opens or closes the node.
            4 -> {
                val adapter = primary as OutlineTreeAdapter
                val node = secondary as TreeNode
                adapter.treeView.toggleNode(node)
            }
            // The grade button of the ranking settings: one grade from the loaded list.
            5 -> {
                val fragment = primary as RankSettingFragment
                val button = secondary as Button
                // The dialog lists grade names in the loaded order, so a choice's index maps back
                // to _gradeList.
                val choices = ArrayList(fragment._gradeList.map { it.name })
                // gradeIndex preselects the current grade, and BookChoiceListener receives the
                // button and the names so it can apply the choice.
                AlertDialog.Builder(button.context).setTitle(R.string.choose_grade_hint)
                    .setSingleChoiceItems(
                        choices.toTypedArray(),
                        fragment.gradeIndex,
                        BookChoiceListener(fragment, button, choices, 1)
                    )
                    .show()
            }
            // The change-mobile screen's submit: a bind code goes to the new number; the verify-code
            // result then opens the bind screen with it.
            6 -> {
                val fragment = primary as ChangeMobileFragment
                val binding = secondary as UserInfoBinding2
                // The view model is scoped to the host activity, so any fragment of that activity
                // sees the same instance. The number is read from the input at click time.
                ViewModelProvider(fragment.requireActivity())[UserViewModel::class.java]
                    .sendBindCode(binding.mobileInput.text.toString())
            }
        }
    }
}
