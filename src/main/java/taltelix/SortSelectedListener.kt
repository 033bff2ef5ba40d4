/*
 * Applies a spinner choice to the error list's query and reloads the list.
 */
package taltelix

import android.view.View
import android.widget.AdapterView
import com.evtano.learn.ui.quiz.TalteLixActivity

/** The sort of the error list: the order field of the chosen row, then the list from the start. */
class SortSelectedListener(private val activity: TalteLixActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position beyond orderByList is ignored.
        val orderBy = activity.orderByList.getOrNull(position) ?: return
        // Selecting the order already in use, such as on the spinner's first callback, causes no
        // reload.
        if (orderBy == activity.queryParam.orderBy) return
        activity.queryParam.orderBy = orderBy
        activity.loadQuizzes(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
