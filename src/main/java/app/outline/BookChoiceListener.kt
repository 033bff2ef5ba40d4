/*
 * Handles a pick from a single-choice dialog for one of two screens, chosen by type: type 0 casts
 * the fragment to BookFragment and records the chosen book, and any other type casts it to
 * RankSettingFragment and records a grade index. The index which addresses both the fragment's
 * list and choices, so their order must match.
 */
package app.outline

import android.content.DialogInterface
import android.widget.Button
import androidx.fragment.app.Fragment
import com.evtano.learn.ui.course.BookFragment

class BookChoiceListener(
    val fragment: Fragment, val button: Button,
    val choices: ArrayList<String>, val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                (fragment as BookFragment).apply {
                    val book = _bookList[which]
                    // Picking the book already held skips the update and refresh, but the dialog
                    // is still dismissed below.
                    if (_userSubject.book == null || book.id != _userSubject.book?.id) {
                        button.text = choices[which]
                        _userSubject.book = book
                        _userSubject.bookId = book.id
                        refresh()
                    }
                    di?.dismiss()
                }
            }
            else -> {
                (fragment as RankSettingFragment).apply {
                    // The index is stored before updateOkState runs, so that check sees the new
                    // choice.
                    gradeIndex = which
                    button.text = choices[which]
                    di?.dismiss()
                    updateOkState()
                }
            }
        }
    }
}
