/*
 * Binds the home dashboard: the user's avatar and name, a history label, a daily-task section
 * driven by a LoadResult, and three included layouts for today's statistics, the task summary and
 * the loading state. Each setter stores its value and raises its own bit (todayStat 2, taskSummary
 * 4, viewModel 8, user 16, statsViewModel 32, greeting 64), while w0 sets bit 128 and forwards w0
 * to the included bindings. r0 snapshots and clears the flags under the lock, copies only the
 * fields whose bits are set, pushes them on, then calls s0 on each included binding.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;
import com.evtano.learn.model.TaskSummary;
import com.evtano.learn.model.TodayLearnStat;
import com.evtano.learn.model.User;

import adapters.TextBindingAdapter;
import app.conversation.LoadResult;
import app.conversation.RetryAction;
import callback.ClickHandler;

public final class HomeBinding extends DashboardBinding implements ClickHandler.ClickListener {
    /**
     * Fifteen slots: the includes go to 7 (today stat), 8 (task summary) and 9 (loading state),
     * and the views found by id fill slots 10 to 14.
     */
    public static final ViewDataBinding.c_2 sIncludes = new ViewDataBinding.c_2(15);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LoadingStateBinding loadingStateBinding;
    public final LinearLayout dailyTaskLayout;
    public final TextView nameView;
    public final TaskSummaryBinding taskSummaryBinding;
    public final ClickHandler clickHandler;

    static {
        sIncludes.a(new String[]{"loading_state"}, new int[]{9}, new int[]{R.layout.loading_state}, 0);
        sIncludes.a(new String[]{"layout_today_stat"}, new int[]{7},
                new int[]{R.layout.layout_today_stat}, 2);
        sIncludes.a(new String[]{"layout_task_summary"}, new int[]{8},
                new int[]{R.layout.layout_task_summary}, 6);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_exam, 10);
        sViewsWithIds.put(R.id.exams, 11);
        sViewsWithIds.put(R.id.level_tasks, 12);
        sViewsWithIds.put(R.id.daily_task, 13);
        sViewsWithIds.put(R.id.tasks, 14);
    }

    public HomeBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.y0(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 1 to 6 hold the views tagged in the layout itself. Each one the constructor keeps has
     * its tag cleared, and each included binding gets its r0 field set to this binding.
     */
    private HomeBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view,
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (RecyclerView) bindings[11],
                (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[2],
                (RecyclerView) bindings[12],
                (StudyStatBinding) bindings[7],
                (RecyclerView) bindings[14]);
        this.avatarView.setTag(null);
        this.historyView.setTag(null);
        this.tasksLayout.setTag(null);
        ((FrameLayout)bindings[0]).setTag(
                null);
        this.loadingStateBinding = (LoadingStateBinding) bindings[9];
        if (this.loadingStateBinding != null) {
            this.loadingStateBinding.r0 = this;
        }
        this.dailyTaskLayout = (LinearLayout)bindings[1];
        this.dailyTaskLayout.setTag(null);
        this.nameView = (TextView)bindings[4];
        this.nameView.setTag(null);
        ((LinearLayout)bindings[6]).setTag(null);
        this.taskSummaryBinding = (TaskSummaryBinding) bindings[8];
        if (this.taskSummaryBinding != null) {
            this.taskSummaryBinding.r0 = this;
        }
        ViewDataBinding binding = this.todayStatBinding;
        if (binding != null) {
            binding.r0 = this;
        }
        view.setTag(
            R.id.dataBinding,
            this);
        // The handler is built before w0, whose initial bit 128 is the only mask under which r0
        // passes it to the loading state.
        this.clickHandler = new ClickHandler(this);
        w0();
    }

    @Override
    public final void r0() {
        LoadResult localViewModel = null;
        boolean viewModelMgsVal = false;

        TodayLearnStat localTodayStat = null;
        String picView = null;
        long dirtyFlags = 0;
        TaskSummary localTaskSummary = null;
        CharSequence greeting = null;
        User localUser = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each mask is 128 plus one setter's bit, for example 130 = 128 + 2 for todayStat, so a
        // field is read on the first pass or after its own setter. Bit 32 appears in no mask here,
        // so setting statsViewModel causes no update in r0; onClick reads it instead.
        if ((dirtyFlags & 130) != 0) {
            localTodayStat = this.mTodayStat;
        }
        if ((dirtyFlags & 132) != 0) {
            localTaskSummary = this.mTaskSummary;
        }
        if ((dirtyFlags & 136) != 0) {
            localViewModel = this.mViewModel;
        }
        if ((dirtyFlags & 144) != 0) {
            localUser = this.mUser;
        }
        if ((dirtyFlags & 192) != 0) {
            greeting = this.mGreeting;
        }


        if ((dirtyFlags & 136) != 0) {
            // A null view model leaves loadStatus at 0, which makes viewModelMgsVal true. Only a
            // status of exactly 5 makes it false.
            int loadStatus = 0;
            if (localViewModel != null) {
                loadStatus = localViewModel.getLoadStatus();
            }
            // the daily task section is hidden while the load status is 5
            viewModelMgsVal = loadStatus != 5;
        }
        String localUserName = null;
        if ((dirtyFlags & 144) != 0) {
            // A null user leaves both the name and the avatar null, and both are still written out
            // below.
            if (localUser != null) {
                localUserName = localUser.getName();
                picView = localUser.getAvatar();
            }
        }
        if ((dirtyFlags & 144) != 0) {
            androidx.activity.k_2.j(this.avatarView, picView);
            TextBindingAdapter.setText(this.nameView, localUserName);
        }
        // The history label is built only on the initial pass, as the history_record string
        // followed by ">".
        if ((dirtyFlags & 128) != 0) {
            TextBindingAdapter.setText(this.historyView,
                    this.historyView.getResources().getString(R.string.history_record) + ">");
            this.loadingStateBinding
                    .setLoadingState(
                    this.clickHandler);
        }
        if ((dirtyFlags & 136) != 0) {
            this.loadingStateBinding
                    .setItem(localViewModel);
            // viewModelMgsVal goes to k_2.I with dailyTaskLayout, under the same check that hands
            // the LoadResult to the loading state.
            androidx.activity.k_2.I(this.dailyTaskLayout, viewModelMgsVal);
        }
        if ((dirtyFlags & 192) != 0) {
            // The greeting is handed to the task summary binding's setText, not to a view of this
            // layout.
            this.taskSummaryBinding.setText(greeting);
        }
        if ((dirtyFlags & 132) != 0) {
            this.taskSummaryBinding.setSummary(localTaskSummary);
        }
        if ((dirtyFlags & 130) != 0) {
            this.todayStatBinding.setTodayStat(localTodayStat);
        }
        // These s0 calls run on every pass, whatever bits were set, after the values above have
        // been handed to the included bindings.
        this.todayStatBinding.s0();
        this.taskSummaryBinding.s0();
        this.loadingStateBinding.s0();
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 128;
        }
        todayStatBinding.w0();
        taskSummaryBinding.w0();
        loadingStateBinding.w0();
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding's own flags are clear, the included bindings are asked in order: today
        // stat, task summary, loading state. The first one that reports true ends the check.
        if (todayStatBinding.u0()) {
            return true;
        }
        if (taskSummaryBinding.u0()) {
            return true;
        }
        if (loadingStateBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onClick() {
        // mStatsViewModel is read at click time, and with none set the click does nothing.
        RetryAction localStatsViewModel = this.mStatsViewModel;
        boolean statsViewModelLocal = localStatsViewModel != null;
        if (statsViewModelLocal) {
            localStatsViewModel.retry();
        }
    }

    @Override
    public final void setTodayStat(TodayLearnStat todayStat) {
        this.mTodayStat = todayStat;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        P();
        A0();
    }

    @Override
    public final void setTaskSummary(TaskSummary taskSummary) {
        this.mTaskSummary = taskSummary;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        P();
        A0();
    }

    @Override
    public final void setGreeting(SpannableStringBuilder greeting) {
        this.mGreeting = greeting;
        synchronized(this) {
            this.mDirtyFlags |= 64;
        }
        P();
        A0();
    }

    @Override
    public final void setStatsViewModel(RetryAction statsViewModel) {
        this.mStatsViewModel = statsViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 32;
        }
        P();
        A0();
    }

    @Override
    public final void setViewModel(LoadResult viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        P();
        A0();
    }

    @Override
    public final void setUser(User user) {
        this.mUser = user;
        synchronized(this) {
            this.mDirtyFlags |= 16;
        }
        P();
        A0();
    }
}
