/*
 * Handles a pick from a single-choice dialog. Type 0 updates the grade on a BookFragment, and any
 * other type stores a term index on a RankSettingFragment. In both cases the button label comes
 * from choices at the same index, so choices must line up with the fragment's list.
 */
package app.outline

import android.content.DialogInterface
import android.widget.Button
import androidx.fragment.app.Fragment
import com.evtano.learn.ui.course.BookFragment

class GradeChoiceListener(
    val fragment: Fragment, val button: Button,
    val choices: List<String>, val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                (fragment as BookFragment).apply {
                    val grade = _gradeList[which].id.toInt()
                    // Choosing the grade that is already set only dismisses the dialog, with no
                    // reload or refresh.
                    if (grade != _userSubject.grade) {
                        _userSubject.grade = grade
                        // Clears the chosen book, since it came from the previous grade's list,
                        // before books for the new grade and current subject are requested.
                        _userSubject.book = null
                        button.text = choices[which]
                        viewModel.loadBooks(grade, _userSubject.subjectId)
                        refresh()
                    }
                    di?.dismiss()
                }
            }
            else -> {
                (fragment as RankSettingFragment).apply {
                    termIndex = which
                    button.text = choices[which]
                    di?.dismiss()
                    updateOkState()
                }
            }
        }
    }
}
