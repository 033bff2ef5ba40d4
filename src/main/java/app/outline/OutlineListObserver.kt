/*
 * Observes LiveData for OutlineFragment, and the mode fixed at construction picks the branch. Mode
 * 0 takes a load result with a list of Book and replaces the fragment's books with it. Any other
 * mode takes a load result with a RedoCount and binds it on success, or passes the message to
 * hideLoading.
 */
package app.outline

import androidx.lifecycle.Observer
import com.evtano.learn.model.Book
import com.evtano.learn.model.RedoCount
import com.evtano.learn.ui.course.OutlineFragment
import app.status.ResultStatus
import app.conversation.LoadResult as Resource

/**
 * 记录本观察者
 */
class OutlineListObserver(private val fragment: OutlineFragment, private val mode: Int) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (mode) {
            0 -> {
                val resp = it as Resource<List<Book>?>
                val data = resp.data
                // A null list leaves the current books as they are instead of clearing them.
                if (data != null) {
                    fragment.books.clear()
                    fragment.books.addAll(data)
                }
            }
            else -> {
                val resp = it as Resource<RedoCount?>
                val data = resp.data
                when (ResultStatus.from(resp.loadStatus)) {
                    ResultStatus.Success -> {
                        fragment.binding?.setRedoCount(data)
                    }
                    else -> {
                        fragment.hideLoading(resp.message)
                    }
                }
            }
        }

    }

}
