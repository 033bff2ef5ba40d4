/*
 * Home screen fragment that binds dashboard views, wires three list adapters and observes LiveData
 * from four activity-scoped view models. refreshData fires four network requests whose results are
 * routed into those view models, and the observers registered in onViewCreated carry them to the
 * views. A refresh runs on resume when the fragment is visible and more than 3 seconds have passed
 * since the last one, and on two EventBus events. EventBus registration spans onCreate to
 * onDestroy, while the binding only lives from onViewCreated to onDestroyView.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.action.ActionDispatcher
import app.action.CallbackDispatcher
import app.action.SwitchCallback
import listener.ItemClickListener
import network.ApiClient
import app.chat.adapter.LearnItemAdapter
import app.chat.adapter.SubjectAdapter
import app.conversation.BaseFragment
import app.conversation.RefreshCallback
import app.databinding.DashboardBinding
import app.device.DeviceInfo
import app.learn.viewmodel.CourseDataHandler
import app.learn.viewmodel.CourseViewModel
import app.learn.viewmodel.ExamHandler
import app.learn.viewmodel.ExamResultHandler
import app.learn.viewmodel.ExamViewModel
import app.learn.viewmodel.ExamWrapHandler
import app.learn.viewmodel.HomeDataConsumer
import app.learn.viewmodel.LevelRecordCallback
import app.learn.viewmodel.LevelViewModel
import app.learn.viewmodel.ProfileCallback
import app.learn.viewmodel.ResultDispatcher
import app.learn.viewmodel.UserViewModel
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as ObservableDoOnNext
import io.reactivex.rxjava3.schedulers.Schedulers
import com.evtano.learn.R
import com.evtano.learn.model.Task
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import diff.AsyncDifferConfig as DifferConfig
import diff.AsyncListDiffer as ListDiffer
import app.event.QuizRefreshEvent
import app.event.UserEvent
import app.util.RxUtils as NumberFormatter
import app.dispatch.CallbackDispatcher as ObserverDispatcher

class HomeFragment : BaseFragment(R.layout.fragment_home), RefreshCallback {
    /**
     * Set in onViewCreated and nulled in onDestroyView so the fragment holds no views after they
     * are destroyed; callers must tolerate null.
     */
    private var binding: DashboardBinding? = null
    /**
     * Activity-scoped, so the same instances are shared with the activity and its other fragments.
     */
    private val learnViewModel: UserViewModel by activityViewModels<UserViewModel>()
    val homeViewModel: CourseViewModel by activityViewModels<CourseViewModel>()
    private val examViewModel: ExamViewModel by activityViewModels<ExamViewModel>()
    val levelViewModel: LevelViewModel by activityViewModels<LevelViewModel>()
    /**
     * Starts at 0, so the first onResume always passes the 3000 ms check.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Public because HomeObserver reads it to update the exam section.
     */
    val examAdapter: SubjectAdapter = SubjectAdapter(4).apply {
        this.onItemClickListener = ActionDispatcher(7, this, this@HomeFragment)
    }
    /**
     * Also public for HomeObserver, which diffs task updates through this adapter's differ.
     */
    val listAdapter = LearnItemAdapter(2).apply {
        addChildClickViewIds(R.id.start)
        this.onItemChildClickListener = ActionDispatcher(8, this@HomeFragment, this)
        val diffCallback = TaskDiffCallback()
        val configBuilder = DifferConfig.Builder<Task>(diffCallback)
        // Only a builder without its own executor falls back to the shared pool.
        if (configBuilder.backgroundExecutor == null) {
            // The background executor is shared by all differ configs and created once.
            synchronized(DifferConfig.Builder.lock) {
                // Rechecked inside the lock so two threads cannot each create a pool.
                if (DifferConfig.Builder.sharedExecutor == null) {
                    DifferConfig.Builder.sharedExecutor = Executors.newFixedThreadPool(2)
                }
            }
            configBuilder.backgroundExecutor = DifferConfig.Builder.sharedExecutor
        }
        // The !! holds because the executor was either already set or was just assigned from the
        // shared pool.
        differ =
            ListDiffer(this, DifferConfig<Task>(configBuilder.backgroundExecutor!!, diffCallback))
    }
    /**
     * Handles both clicks on the start child view and clicks on the whole item.
     */
    val taskAdapter: SubjectAdapter = SubjectAdapter(5).apply {
        addChildClickViewIds(R.id.start)
        this.onItemChildClickListener = SwitchCallback(4, this, this@HomeFragment)
        this.onItemClickListener = CallbackDispatcher(9, this, this@HomeFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // Registered for the whole fragment lifetime, so events may arrive while there is no
            // view and binding is null.
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = DashboardBinding.bind(view)
        binding?.apply {
                    setStatsViewModel(StatsPresenter(this@HomeFragment))
                    recentList.adapter = examAdapter
                    tasksList.apply {
                        this.adapter = taskAdapter
                        // Only a GridLayoutManager set on the list is adjusted: tablets get 2
                        // columns with a custom span lookup, other devices a single column.
                        val gridLayoutManager = this.layoutManager
                        if (gridLayoutManager is GridLayoutManager) {
                            if (DeviceInfo.isTablet()) {
                                gridLayoutManager.setSpanCount(2)
                                gridLayoutManager.spanSizeLookup =
                                    GridSpanSizeLookup(gridLayoutManager)
                            } else {
                                gridLayoutManager.setSpanCount(1)
                            }
                        }
                    }
                    historyList.adapter = listAdapter
                    // Each observer is tied to the view lifecycle, so it detaches in onDestroyView
                    // and is added fresh for each new view without duplicates.
                    learnViewModel.bindUser
                        .observe(getViewLifecycleOwner(), ItemClickListener(8, this))
                    // DEFAULT_INDEX (0) makes HomeObserver update the exam section.
                    examViewModel.examListState
                        .observe(getViewLifecycleOwner(), HomeObserver(this, this@HomeFragment, DEFAULT_INDEX))
                    homeViewModel.todayStat
                        .observe(getViewLifecycleOwner(), ObserverDispatcher(7, this))
                    homeViewModel.taskSummary
                        .observe(getViewLifecycleOwner(), CallbackDispatcher(8, this, this@HomeFragment))
                    // Type 1 makes HomeObserver feed the tasks into listAdapter, shown in
                    // historyList.
                    homeViewModel.tasks
                        .observe(getViewLifecycleOwner(), HomeObserver(this, this@HomeFragment, 1))
                    levelViewModel.levelTasks
                        .observe(getViewLifecycleOwner(), ObserverDispatcher(8, this@HomeFragment))
                    levelViewModel.levelTaskDetail
                        .observe(getViewLifecycleOwner(), ItemClickListener(9, this@HomeFragment))
                }
    }

    override fun onResume() {
        super.onResume()
        // Example: resumed 2 s after the last refresh, 2000 > 3000 is false, so no reload; a
        // hidden fragment never reloads here.
        if (!isHidden
            && System.currentTimeMillis() - lastRefreshTime > 3000L
        ) {
            refreshData()
        }
    }

    /**
     * Starts four independent requests, each on the io scheduler with schedulers applied by
     * NumberFormatter. Results go into the view models, not the views.
     */
    override fun refreshData() {
        val service = ApiClient.service

        // Today's learning stats.
        val statViewModel = homeViewModel
        // ObservableDoOnNext is ObservableDoOnLifecycle, so ResultDispatcher is called once when
        // the subscription starts, not per item, and EMPTY_ACTION is the dispose hook.
        val statObservable = ObservableDoOnNext(
            NumberFormatter.applySchedulers(
                service.getTodayLearnStat().subscribeOn(Schedulers.io())
            ),
            ResultDispatcher(statViewModel, 9),
            Functions.EMPTY_ACTION
        )
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order; stats
        // and tasks share a view model and are told apart by codes 9 and 7.
        val statObserver = CallbackObserver(
            HomeDataConsumer(statViewModel, 9),
            CourseDataHandler(statViewModel, 9),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        statObservable.subscribe(statObserver)
        // The subscription is owned by the view model's bag, so it can outlive the fragment's
        // view.
        statViewModel.disposables.add(statObserver)

        // Exams to do.
        val examObservable = ObservableDoOnNext(
            NumberFormatter.applySchedulers(
                service.getExamsTodo().subscribeOn(Schedulers.io())
            ),
            ExamHandler(examViewModel, 2),
            Functions.EMPTY_ACTION
        )
        val examObserver = CallbackObserver(
            ExamWrapHandler(examViewModel, 2),
            ExamResultHandler(examViewModel, 2),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        examObservable.subscribe(examObserver)
        examViewModel.disposables.add(examObserver)

        // Tasks.
        val taskViewModel = homeViewModel
        val taskObservable = ObservableDoOnNext(
            NumberFormatter.applySchedulers(
                service.getTasks().subscribeOn(Schedulers.io())
            ),
            ResultDispatcher(taskViewModel, 7),
            Functions.EMPTY_ACTION
        )
        val taskObserver = CallbackObserver(
            HomeDataConsumer(taskViewModel, 7),
            CourseDataHandler(taskViewModel, 7),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        taskObservable.subscribe(taskObserver)
        taskViewModel.disposables.add(taskObserver)

        // Level tasks.
        val levelObservable = NumberFormatter.applySchedulers(
            service.getLevelTasks().subscribeOn(Schedulers.io())
        )
        val levelObserver = CallbackObserver(
            LevelRecordCallback(levelViewModel, 2),
            ProfileCallback(0),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        levelObservable.subscribe(levelObserver)
        levelViewModel.disposables.add(levelObserver)

        // Stamped when the requests start, not when they finish, so a slow request still blocks
        // re-entry for 3 s.
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Delivered on the main thread, so refreshData and binding updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataFreshEvent(event: QuizRefreshEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMeEvent(event: UserEvent) {
        // If the view is gone, the user update is skipped but data is still reloaded.
        binding
            ?.setUser(event.user)
        refreshData()
    }

    /**
     * Both checks compare toString, so any content change makes the differ treat the item as
     * removed and inserted, not changed.
     */
    class TaskDiffCallback : DiffUtil.ItemCallback<Task>() {
        override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean {
            // TextUtils.equals also returns true when both strings are null.
            return android.text.TextUtils.equals(oldItem.toString(), newItem.toString())
        }

        override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean {
            return oldItem.toString() == newItem.toString()
        }
    }

    companion object {
        /**
         * Selects the exam branch of HomeObserver.
         */
        private const val DEFAULT_INDEX = 0
    }

    /** The branch each load state takes in the today-stat observer: 1 for loaded. */
    object StatusMapping {
        @JvmField
        val values = IntArray(app.status.ResultStatus.entries.size).apply { this[app.status.ResultStatus.SUCCESS.ordinal] = 1 }
    }
}
