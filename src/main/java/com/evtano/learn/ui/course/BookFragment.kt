/*
 * Lets the user pick a grade and then a book for a subject and saves the choice. The subject comes
 * from the activity's intent and is copied, so the grade and book choices edit the copy rather
 * than the intent's object. The grade list, book list and save result arrive through LiveData
 * observers of the activity-scoped CourseViewModel, which is shared with the other fragments of
 * the flow. refresh keeps the OK button in step with the choice, and the view references are
 * cleared when the view is destroyed.
 */
package com.evtano.learn.ui.course

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.action.CallbackDispatcher
import app.action.SwitchCallback
import app.callbacks.TaggedDispatcher
import app.conversation.BaseFragment
import app.learn.viewmodel.CourseViewModel
import app.outline.BookChoiceListener
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Book
import com.evtano.learn.model.UserSubject
import ui.click.ActionClickListener
import ui.click.NavigationClickListener
import ui.clicklisteners.MultiClickListener

/**
 * Start of nav_outline for a subject without a textbook: the user picks a grade, then a book of
 * that grade; OK saves the choice on the server (setUserSubject) and goes on to the outline.
 */
class BookFragment : BaseFragment(R.layout.fragment_book) {
    val viewModel: CourseViewModel by activityViewModels()
    val courseViewModel: CourseViewModel
        get() = viewModel

    /** A copy of the subject passed in ARG_OBJECT, edited by the grade and book choices. */
    lateinit var _userSubject: UserSubject
    /**
     * Backing lists are replaced whole, never changed in place; only the books setter re-checks
     * the OK button.
     */
    var _gradeList: List<BasicModel> = emptyList()
    var _bookList: List<Book> = emptyList()

    var grades: List<BasicModel>
        get() = _gradeList
        set(value) {
            _gradeList = value
        }
    var books: List<Book>
        get() = _bookList
        set(value) {
            _bookList = value
            refresh()
        }

    private var okButton: Button? = null
    private var errorText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a UserSubject extra, a new subject is made from the ARG_EXT subject id (0 when
        // that extra is missing), with every other field null.
        val extra = requireActivity().intent.getSerializableExtra("ARG_OBJECT")
        val subjectId = requireActivity().intent.getLongExtra("ARG_EXT", 0L)
        _userSubject = (extra as? UserSubject)?.copy()
            ?: UserSubject(null, subjectId, null, null, null, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gradeButton = view.findViewById<Button>(R.id.grade)
        val bookButton = view.findViewById<Button>(R.id.book)
        okButton = view.findViewById(R.id.ok)
        errorText = view.findViewById(R.id.error)
        view.findViewById<View>(R.id.back).setOnClickListener(ActionClickListener(5, this))
        // Both pickers start disabled, so neither can be opened by a tap that comes before their
        // lists are loaded.
        gradeButton.isEnabled = false
        gradeButton.setOnClickListener(MultiClickListener(2, this, gradeButton))
        bookButton.isEnabled = false
        bookButton.setOnClickListener { showBookChoice(bookButton) }
        okButton?.setOnClickListener(NavigationClickListener(6, this))
        refresh()

        // Grade and book lists and the save result arrive through observers bound to the view
        // lifecycle, and loading grades starts the chain.
        viewModel.grades.observe(viewLifecycleOwner, CallbackDispatcher(11, this, gradeButton))
        viewModel.books.observe(viewLifecycleOwner, SwitchCallback(8, bookButton, this))
        viewModel.levelDetail.observe(viewLifecycleOwner, TaggedDispatcher(16, this))
        viewModel.loadGrades()
    }

    override fun onDestroyView() {
        // The button and the error text are dropped with the view, so refresh and showError do
        // nothing until the next onViewCreated.
        super.onDestroyView()
        okButton = null
        errorText = null
    }

    /** The books of the chosen grade, the current one checked; BookChoiceListener applies a pick. */
    fun showBookChoice(button: Button) {
        val names = ArrayList<String>()
        // -1 tells the dialog to check no item; it stays -1 when no book is chosen or the chosen
        // book is not in the current list.
        var checked = -1
        _bookList.forEachIndexed { i, book ->
            if (book.id == _userSubject.book?.id) checked = i
            names.add(book.formatName())
        }
        AlertDialog.Builder(button.context).setTitle(R.string.choose_book_hint)
            .setSingleChoiceItems(names.toTypedArray(), checked, BookChoiceListener(this, button, names, 0))
            .show()
    }

    /** OK is enabled once a grade and a book of this subject are chosen. */
    fun refresh() {
        // A missing grade counts as 0, so grade 3 with no book leaves OK disabled, and grade null
        // with a book does too.
        okButton?.isEnabled = (_userSubject.grade ?: 0) > 0 && _userSubject.book != null
    }

    /**
     * A null or empty message hides the error line; any other message is shown.
     */
    fun showError(message: String?) {
        errorText?.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
