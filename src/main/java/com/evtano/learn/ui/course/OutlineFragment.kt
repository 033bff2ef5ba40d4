/*
 * Builds and drives the outline tree of one book. onCreate takes the book, or the book of a
 * subject, from the intent. onViewCreated binds the summary view and observes the shared view
 * models for the tree, the saved history, the book list, the book save result and the review and
 * redo counts, then starts loading. Observers hand the loaded outline to buildTreeNode and
 * restoreExpandState. From then on every expand or collapse goes through saveHistory, which writes
 * the expanded ids and the last node to Room off the main thread. All tree and view references are
 * cleared in onDestroyView.
 */
package com.evtano.learn.ui.course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.conversation.BaseFragment
import app.conversation.LoadResult
import app.conversation.RetryAction
import app.databinding.BookSummaryBinding
import app.learn.viewmodel.CourseViewModel
import app.learn.viewmodel.KnowledgeViewModel
import app.learn.viewmodel.QuizViewModel
import app.learn.viewmodel.SingleEvent
import app.outline.OutlineDataObserver
import app.outline.OutlineListObserver
import app.outline.OutlineObserver
import app.outline.OutlineTreeAdapter
import app.status.ResultStatus
import app.tree.TreeNode
import app.treeview.TreeView
import com.evtano.learn.R
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.Book
import com.evtano.learn.model.Course
import com.evtano.learn.model.Outline
import com.evtano.learn.model.Repeat
import com.evtano.learn.model.Skill
import com.evtano.learn.model.UserSubject
import com.evtano.learn.model.Video
import com.evtano.learn.ui.card.CardBrowseActivity
import com.evtano.learn.ui.common.VideoActivity
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizListActivity
import history.OutlineTreeHistory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.click.NavigationClickListener
import ui.click.RoutedClickListener
import ui.clicklisteners.MultiClickListener

/**
 * The outline of one textbook as a tree (chapters, sections, and under them skills, videos,
 * lessons and repeats). The expanded nodes and the last node used are kept per user and book in
 * Room (outline_tree_history) and restored when the outline is opened again.
 */
class OutlineFragment : BaseFragment(R.layout.fragment_outline), TreeView.NodeClickListener {
    val viewModel: CourseViewModel by activityViewModels()
    val knowledgeViewModel: KnowledgeViewModel by activityViewModels()
    val quizViewModel: QuizViewModel by activityViewModels()

    /**
     * These view and tree references live only as long as the view, and every method that uses
     * them must allow for null.
     */
    var binding: BookSummaryBinding? = null
    var book: Book? = null
    val currentBook: Book?
        get() = book
    /** The other books of this subject and grade, offered by the book picker. */
    val books = ArrayList<Book>()
    /** Opened from a subject (not a single book): reviews cover the whole subject. */
    var isSubjectOnly = false

    var treeRoot: TreeNode? = null
    var treeView: TreeView? = null
    var treeScrollView: ScrollView? = null
    /**
     * The node last used, found by restoreExpandState from the stored history, and cleared by
     * clearSelection and onDestroyView.
     */
    var targetNode: TreeNode? = null
    val rootNode: TreeNode?
        get() = treeRoot
    val treeContainer: ScrollView?
        get() = treeScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other extra leaves book null, and loadOutline then does nothing.
        when (val extra = requireActivity().intent.getSerializableExtra("ARG_OBJECT")) {
            is UserSubject -> {
                book = extra.book
                isSubjectOnly = true
            }
            is Book -> book = extra
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view cannot be bound, nothing is observed and nothing loads.
        val binding = DataBindingUtil.bind<BookSummaryBinding>(view) ?: return
        this.binding = binding
        binding.setBook(book)
        binding.setProgress(Reload(this))
        binding.closeButton.setOnClickListener(NavigationClickListener(7, this))
        binding.titleView.setOnClickListener(RoutedClickListener(4, this))
        binding.toolbarBinding.reviewButton.setOnClickListener(MultiClickListener(3, binding, this))

        viewModel.outlines.observe(viewLifecycleOwner, OutlineObserver(this, 0))
        viewModel.detail.observe(viewLifecycleOwner, OutlineDataObserver(this, 0))
        viewModel.books.observe(viewLifecycleOwner, OutlineListObserver(this, 0))
        viewModel.levelDetail.observe(viewLifecycleOwner, BookSaved(this))
        // reviewCount is cast to a wildcard LoadResult type so that the shared OutlineObserver
        // class can observe it.
        @Suppress("UNCHECKED_CAST")
        (knowledgeViewModel.reviewCount as LiveData<LoadResult<*>>).observe(viewLifecycleOwner, OutlineObserver(this, 1))
        quizViewModel.redoCount.observe(viewLifecycleOwner, OutlineListObserver(this, 1))
        loadOutline()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        treeView = null
        treeScrollView = null
        treeRoot = null
        targetNode = null
    }

    /** Loads the tree of the current book, the other books of its grade and its counts. */
    fun loadOutline() {
        // With no book, no request is made at all.
        val book = book ?: return
        viewModel.loadOutlineTree(book.subjectId, book.outlineId)
        viewModel.loadBooks(book.grade, book.subjectId)
        // In subject mode, the review and redo counts are asked for with a null outline, which
        // covers the whole subject rather than one book's outline.
        val outlineId = if (isSubjectOnly) null else book.outlineId
        knowledgeViewModel.loadOutlineKnowledgeReviewCount(book.subjectId, outlineId)
        quizViewModel.loadErrorQuestionsRedoCount(book.subjectId, outlineId)
    }

    /** A node for an outline, with its skills, videos, courses and repeats before its sections. */
    fun buildTreeNode(outline: Outline): TreeNode {
        // Each node gets its own adapter instance, so per-row state is never shared between rows.
        val node = TreeNode(outline)
        node.viewHolder = treeAdapter()
        val leaves = ArrayList<Any>()
        outline.skills?.let { leaves.addAll(it) }
        outline.videos?.let { leaves.addAll(it) }
        outline.courses?.let { leaves.addAll(it) }
        outline.repeats?.let { leaves.addAll(it) }
        // Leaf children come first in a fixed order: skills, then videos, courses and repeats. For
        // an outline with skill S, video V and child outline C, the children are S, V, then C's
        // subtree.
        for (leaf in leaves) {
            val child = TreeNode(leaf)
            child.viewHolder = treeAdapter()
            node.addChild(child)
        }
        // Child outlines recurse, so the whole tree is built in one call; very deep outlines mean
        // a deep recursion.
        outline.children?.forEach { node.addChild(buildTreeNode(it)) }
        return node
    }

    /** A row's Browse: an outline's cards (CardBrowseActivity), a skill's questions (QuizListActivity). */
    private fun treeAdapter() = OutlineTreeAdapter(requireContext(), true).apply {
        // Card browsing receives the subject id as ARG_ID and the outline id as ARG_EXT.
        onOutlineClick = { subjectId, outlineId ->
            startActivity(Intent(context, CardBrowseActivity::class.java).putExtra("ARG_ID", subjectId).putExtra("ARG_EXT", outlineId))
        }
        onSkillClick = { startActivity(Intent(context, QuizListActivity::class.java).putExtra("ARG_OBJECT", it)) }
    }

    /**
     * Expands the outline nodes whose ids were stored and picks the node last used as the target;
     * from then on every expand and collapse is saved.
     */
    fun restoreExpandState(tree: TreeView, node: TreeNode, expandIds: Set<Long>, target: Long) {
        // Only Outline nodes are compared with the stored ids; leaf entries are never expanded or
        // chosen as the target.
        val value = node.value
        if (value is Outline) {
            if (value.id == target) targetNode = node
            // A parent is expanded before its children are visited, so restored subtrees open from
            // the top down.
            if (value.id in expandIds && !node.isExpanded) tree.expandNode(node)
        }
        for (child in node.children) restoreExpandState(tree, child, expandIds, target)
        // The toggle listener is set only at the end of the root call, after the whole walk, so
        // the expansions made while restoring are not written back as new history.
        if (node === treeRoot) {
            tree.toggleListener = { changed, _ -> saveHistory(changed) }
        }
    }

    /**
     * Writes the expanded outline ids and [last] (the node just used) to outline_tree_history, in
     * the row of the history that was restored (its user and book).
     */
    fun saveHistory(last: TreeNode) {
        // Without a loaded history, or after the tree is dropped, nothing is saved.
        val old = viewModel.detail.value?.getContent()?.data as OutlineTreeHistory? ?: return
        val root = treeRoot ?: return
        val ids = ArrayList<Long>()
        collectExpanded(root, ids)
        // A tap on a leaf keeps the previous last id, because only outline nodes become the last
        // node.
        val lastId = (last.value as? Outline)?.id ?: old.lastId
        val row = OutlineTreeHistory(ids.joinToString(","), old.userId, old.rootId, lastId)
        // The cached history object is updated in place too, so later saves and restores in this
        // session see the same state as the database.
        old.expandIds = row.expandIds
        old.lastId = lastId
        // The write runs on the io scheduler, and any error is swallowed, so a failed save is
        // silent and the tree is left as it is.
        Completable.fromAction { AppDB.getInstance().getOutlineTreeHistoryDao().save(row) }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    private fun collectExpanded(node: TreeNode, ids: MutableList<Long>) {
        val value = node.value
        // Pre-order, so a parent's id comes before its children's: expanded outlines 4 and its
        // child 9 give "4,9".
        if (value is Outline && node.isExpanded) ids.add(value.id)
        node.children.forEach { collectExpanded(it, ids) }
    }

    /** Forgets the node picked in the last session, before another book is shown. */
    fun clearSelection() {
        targetNode = null
    }

    /** A row tap: an outline opens or closes, the other entries open their screens. */
    override fun onNodeClick(node: TreeNode, value: Any?) {
        // requireContext throws if the fragment is detached, so this is only valid while attached.
        val context = requireContext()
        when (value) {
            is Outline -> treeView?.toggleNode(node)
            is Skill -> startActivity(QuizActivity.FACTORY.quizIntent(context, value, false))
            is Course -> startActivity(
                LessonActivity.LessonIntents.createIntent(context, value.name, value.subjectId, value.id, null, null)
            )
            is Repeat -> startActivity(
                RepeatActivity.IntentFactory.createIntent(context, value.name, value.subjectId, value.id, null, null)
            )
            is Video -> startActivity(VideoActivity.createIntent(context, value.url, value.name, value))
        }
    }

    /** The retry of the loading state: loads the outline again. */
    private class Reload(val fragment: OutlineFragment) : RetryAction {
        override fun retry() {
            fragment.loadOutline()
        }
    }

    /** After another book is saved for the subject (the book picker), its outline is loaded. */
    private class BookSaved(val fragment: OutlineFragment) : Observer<SingleEvent<LoadResult<Unit>>> {
        override fun onChanged(value: SingleEvent<LoadResult<Unit>>) {
            // The event is taken only once, so a replayed value after re-observing does not reload
            // the outline a second time.
            val result = value.getContentIfNotHandled() ?: return
            // Loading is ignored, success reloads the outline for the newly saved book, and every
            // other status ends the loading state with the result's message.
            when (ResultStatus.ordinal(result.loadStatus)) {
                ResultStatus.SUCCESS.ordinal -> fragment.loadOutline()
                ResultStatus.LOADING.ordinal -> {}
                else -> fragment.hideLoading(result.message)
            }
        }
    }

    companion object {
        /** Expands [node]; with [withParents] its closed ancestors too, so that it can be seen. */
        @JvmStatic
        fun expandNode(node: TreeNode, withParents: Boolean) {
            if (withParents) {
                // Ancestors are collected leaf-upward but inserted at the front, so path runs from
                // the root down to the direct parent.
                val path = ArrayList<TreeNode>()
                var parent = node.parent
                while (parent != null) {
                    path.add(0, parent)
                    parent = parent.parent
                }
                // Expanding from the top keeps each parent open before its child is expanded.
                for (p in path) if (!p.isExpanded) p.holder.treeView.expandNode(p)
            }
            // Leaves have nothing to open, and an already expanded node is left as it is.
            if (!node.isLeaf && !node.isExpanded) node.holder.treeView.expandNode(node)
        }

        /** The top of [view] in the coordinates of its ancestor [ancestor]. */
        @JvmStatic
        fun getTopRelativeTo(ancestor: View, view: View): Int {
            // Adds each view's top, its offset within its parent, up the parent chain. A view at
            // top 10 in a parent at top 40 directly under the ancestor gives 50.
            var top = 0
            var current: View? = view
            // The loop also stops at a parent that is not a View, so if the ancestor is not above
            // the view, the sum runs to the top of the hierarchy.
            while (current != null && current !== ancestor) {
                top += current.top
                current = current.parent as? View
            }
            return top
        }
    }
}
