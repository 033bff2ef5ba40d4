/*
 * Observes two LoadResult streams for OutlineFragment, chosen by type. Type 0 receives outlines.
 * It builds a TreeNode tree from the first outline's children and renders it through TreeView and
 * TreeRenderer into a scroll view placed in the tablet or phone container. It then starts a
 * history load for the current user and book. Any other type receives review counts: status
 * ordinal 3 binds them, and any other status passes the message to hideLoading. State is shared
 * through the fragment's treeRoot, treeView, treeScrollView and binding fields.
 */
package app.outline

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.k_2
import androidx.lifecycle.Observer
import app.action.CallbackDispatcher
import app.conversation.LoadResult
import app.device.DeviceInfo
import app.learn.viewmodel.CourseDataHandler
import app.learn.viewmodel.HomeDataConsumer
import app.learn.viewmodel.OutlineTreeHistoryLoader as UserBookParams
import app.status.ResultStatus
import app.tree.TreeNode
import app.treeview.TreeRenderer
import app.treeview.TreeView
import app.util.RxUtils as NumberFormatter
import com.evtano.learn.R
import com.evtano.learn.model.Outline
import com.evtano.learn.model.ReviewCount
import com.evtano.learn.model.User
import com.evtano.learn.ui.course.OutlineFragment
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate

class OutlineObserver(val fragment: OutlineFragment, val type: Int) :
    Observer<LoadResult<*>> {
    override fun onChanged(result: LoadResult<*>) {
        when (type) {
            0 -> {
                fragment.binding?.apply {
                    // Each outline result reaches the layout whatever its status.
                    summary = result
                }
                val status = result.loadStatus
                when (ResultStatus.ordinal(status)) {
                    3 -> {
                        @Suppress("UNCHECKED_CAST")
                        val data = result.data as List<Outline>?
                        data?.let {
                            // Only the first outline is used. An empty or null list, or an outline
                            // with no children, leaves the earlier tree in place.
                            val outline = it.firstOrNull()
                            outline?.children?.let { children ->
                                fragment.treeRoot = TreeNode(null)
                                children.forEach {
                                    fragment.treeRoot?.run {
                                        // buildTreeNode builds each top-level node. Both the
                                        // parent link and the root's children list are set, so the
                                        // tree can be walked in either direction.
                                        fragment.buildTreeNode(it).also { child ->
                                            child.parent = this
                                            this.children.add(child)
                                        }
                                    }
                                }
                                fragment.treeView = TreeView(fragment.context, fragment.treeRoot).apply {
                                    // Nodes stay collapsed until expanded, and the fragment
                                    // receives the tree's callbacks.
                                    isAutoExpand = false
                                    listener = fragment
                                }

                                // Tablets show tabScroll and phones show container, hiding the
                                // other. apply returns the one shown, or null if the binding is
                                // gone, in which case nothing is rendered.
                                val treeView: FrameLayout? =
                                    if (DeviceInfo.isTablet()) {
                                        fragment.binding?.container?.visibility = View.GONE
                                        fragment.binding?.tabScroll?.apply {
                                            visibility = View.VISIBLE
                                        }
                                    } else {
                                        fragment.binding?.tabScroll?.visibility = View.GONE
                                        fragment.binding?.container?.apply {
                                            visibility = View.VISIBLE
                                        }
                                    }
                                if (treeView != null) {
                                    // Drops the tree views from an earlier result before the new
                                    // one is added.
                                    treeView.removeAllViews()
                                    // scrollable container whose inner layout holds the tree rows
                                    fragment.treeScrollView = fragment.treeView?.let { tv ->
                                        val context = tv.context
                                        ScrollView(context).also { scroll ->
                                            val items = LinearLayout(context, null, 0)
                                            // TreeRenderer draws into this vertical layout, which
                                            // the scroll view wraps.
                                            items.id = R.id.tree_items
                                            items.orientation = LinearLayout.VERTICAL
                                            scroll.addView(items)
                                            val holder = TreeRenderer(context, items)
                                            val root = tv.root
                                            // The root and its renderer are linked both ways
                                            // before expandNode(root) runs, so expansion has a
                                            // holder to draw into.
                                            root.viewHolder = holder
                                            holder.node = root
                                            tv.expandNode(root)
                                        }
                                    }
                                    treeView.addView(fragment.treeScrollView)
                                    fragment.book?.let { book ->
                                        val viewModel = fragment.viewModel
                                        val bookId = book.id
                                        // Without a User in k_2.c?.data the history load is
                                        // skipped, though the tree is still shown.
                                        val user = k_2.c?.data as User?
                                        if (user != null) {
                                            // UserBookParams, built from the user id and book id,
                                            // serves as the ObservableCreate source. It runs on
                                            // the IO scheduler, wrapped by
                                            // NumberFormatter.applyRetry.
                                            val params = UserBookParams(user.id, bookId)
                                            val source = NumberFormatter.applyRetry(
                                                ObservableCreate(params).subscribeOn(Schedulers.io())
                                            )
                                            // Items go to HomeDataConsumer and errors go to
                                            // CourseDataHandler, both with tag 11. The observer is
                                            // then added to the view model's disposables.
                                            val observer = LambdaObserver(
                                                HomeDataConsumer(viewModel, 11),
                                                CourseDataHandler(viewModel, 11),
                                                Functions.EMPTY_ACTION,
                                                Functions.emptyConsumer()
                                            )
                                            source.subscribe(observer)
                                            viewModel.disposables.add(observer)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val status = result.loadStatus
                // Status ordinal 3 binds the review count, and every other status hides loading
                // with the result's message.
                when (ResultStatus.ordinal(status)) {
                    3 -> {
                        fragment.binding?.apply {
                            reviewCount = result.data as ReviewCount?
                        }
                    }
                    else -> fragment.hideLoading(result.message)
                }
            }
        }
    }
}
