/*
 * Runs a course home screen with three lists: subjects in a grid, recommended books in a grid and
 * ranks in a horizontal row, each fed by a view-model LiveData. onViewCreated wires adapters,
 * spacing and observers to the view, then calls loadData. loadData asks the view model for
 * subjects and starts two IO-thread requests whose results reach the shared activity-scoped view
 * model. A QuizRefreshEvent from EventBus runs loadData again. The adapters are fields, so they
 * outlive each view and keep their items when the view is rebuilt.
 */
package app.outline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ActionDispatcher
import app.action.CallbackDispatcher
import app.action.SwitchCallback
import app.chat.adapter.SubjectAdapter
import app.conversation.BaseFragment
import app.conversation.RefreshCallback
import app.databinding.RecyclerTripleBinding
import app.decoration.SpaceItemDecoration
import app.device.DeviceInfo
import app.event.QuizRefreshEvent
import app.learn.viewmodel.CourseDataHandler
import app.learn.viewmodel.CourseViewModel
import app.learn.viewmodel.HomeDataConsumer
import app.learn.viewmodel.ResultDispatcher
import network.ApiClient
import com.evtano.learn.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import app.util.RxUtils as NumberFormatter
import app.dispatch.CallbackDispatcher as ChildClickCallback

class CourseFragment : BaseFragment(R.layout.fragment_course), RefreshCallback {
    /**
     * The view model is scoped to the activity, so other fragments of that activity share this
     * instance and its loaded lists.
     */
    val viewModel: CourseViewModel by activityViewModels()

    /**
     * Type 1 selects the subject layout and the Subject binding in CourseItemAdapter.
     */
    val subjectAdapter =
        CourseItemAdapter(1).apply {
            setOnItemClickListener(SwitchCallback(10, this, this@CourseFragment))
        }
    /**
     * Type 0 selects the book layout and the Book binding.
     */
    val bookAdapter =
        CourseItemAdapter(0).apply {
            setOnItemClickListener(CallbackDispatcher(13, this, this@CourseFragment))
        }
    val rankAdapter =
        SubjectAdapter(2).apply {
            setOnItemClickListener(ActionDispatcher(10, this, this@CourseFragment))
            // Registers the rank view id so taps on it reach the child-click listener as well as
            // the whole-item listener.
            addChildClickViewIds(R.id.rank)
            setOnItemChildClickListener(ChildClickCallback(16, this@CourseFragment))
        }

    /**
     * Runs on each view creation and on each refresh event, starting new subject, book and rank
     * loads each time.
     */
    override fun loadData() {
        viewModel.loadSubjects(true)
        val bookModel = viewModel
        val service = ApiClient.service
        val books = service.getSpecificBooks()
        val scheduler = Schedulers.io()
        // ObservableDoOnLifecycle runs ResultDispatcher when the observer subscribes, before any
        // item arrives; its dispose action does nothing.
        val bookSource = ObservableDoOnLifecycle(
            NumberFormatter.applyRetry(books.subscribeOn(scheduler)),
            ResultDispatcher(bookModel, 6),
            Functions.EMPTY_ACTION
        )
        // LambdaObserver sends each emitted item to HomeDataConsumer and any error to
        // CourseDataHandler; completion and subscription need no action.
        val bookObserver = LambdaObserver(
            HomeDataConsumer(bookModel, 6),
            CourseDataHandler(bookModel, 6),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        bookSource.subscribe(bookObserver)
        // The observer is a Disposable, and adding it to the view model's disposables lets this
        // request be disposed along with the others.
        bookModel.disposables.add(bookObserver)
        val rankModel = viewModel
        val ranks = service.getRankTypes()
        // This is the same chain as for books, with tag 8 instead of 6, for the rank types
        // request.
        val rankSource = ObservableDoOnLifecycle(
            NumberFormatter.applyRetry(ranks.subscribeOn(scheduler)),
            ResultDispatcher(rankModel, 8),
            Functions.EMPTY_ACTION
        )
        val rankObserver = LambdaObserver(
            HomeDataConsumer(rankModel, 8),
            CourseDataHandler(rankModel, 8),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        rankSource.subscribe(rankObserver)
        rankModel.disposables.add(rankObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerTripleBinding.bind(view)?.apply {
            secondItems = CourseItemsHandler(this@CourseFragment)
            // This is half of margin_large: for example, 24 px gives 12. The value is shared by
            // both grid decorations and the rank footer.
            val spacing = resources.getDimensionPixelSize(R.dimen.margin_large) / 2
            recyclerThree.apply {
                adapter = subjectAdapter
                // Spacing is added only when no decoration is attached, so a second setup can't
                // double the gaps.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpaceItemDecoration(spacing))
                }
                (layoutManager as? GridLayoutManager)?.apply {
                    // Subjects use three columns on tablets and two otherwise. The block is
                    // skipped if the layout manager isn't a grid.
                    spanCount = if (DeviceInfo.isTablet()) 3 else 2
                }
            }
            recyclerOne.apply {
                adapter = bookAdapter
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpaceItemDecoration(spacing))
                }
                (layoutManager as? GridLayoutManager)?.apply {
                    // Books use three columns on tablets and one otherwise.
                    spanCount = if (DeviceInfo.isTablet()) 3 else 1
                }
            }
            recyclerTwo.apply {
                adapter = rankAdapter
                (layoutManager as? LinearLayoutManager)?.apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
            // These observers use viewLifecycleOwner, so they stop with this view and are added
            // fresh for the next one instead of piling up.
            viewModel.subjectList.observe(
                viewLifecycleOwner,
                SwitchCallback(9, this, this@CourseFragment)
            )
            viewModel.recommendedBooks.observe(
                viewLifecycleOwner,
                CallbackDispatcher(12, this, this@CourseFragment)
            )
            viewModel.rankList.observe(
                viewLifecycleOwner,
                CourseDataObserver(this, this@CourseFragment, spacing)
            )
        }
        // loadData is called after the observers are attached, so results from this load land in a
        // view that is listening.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with unregister in onDestroy, so it spans the fragment's life
        // rather than its view's.
        EventBus.getDefault().register(this)
    }

    /**
     * Events are delivered on the main thread, which is where loadData starts loadSubjects and the
     * subscriptions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataFreshEvent(event: QuizRefreshEvent) {
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The subjects' list, which the subject-list observer fills. */
    val courseAdapter get() = subjectAdapter

    /** The recommended books' list, which the books observer fills. */
    val adapter get() = bookAdapter
}
