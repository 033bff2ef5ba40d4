/*
 * Acts only on a success that carries a list; loading, failure or a null list leave the button as
 * it was.
 */
package app.outline

import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.status.ResultStatus
import com.evtano.learn.model.BasicModel

/** The terms of the ranking settings: once they are in, the term button opens the choice. */
class TermListObserver(private val fragment: RankSettingFragment) : Observer<LoadResult<List<BasicModel>>> {
    override fun onChanged(value: LoadResult<List<BasicModel>>) {
        val terms = value.data
        if (value.loadStatus == ResultStatus.SUCCESS.code && terms != null) {
            // The terms are stored before the button is enabled, so a tap finds them.
            fragment._termList = terms
            fragment._binding.term.isEnabled = true
        }
    }
}
