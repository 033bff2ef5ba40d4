/*
 * Abstract binding for the home screen layout. It holds final references to an avatar image, a
 * text view, two constraint layouts, three RecyclerViews and a nested StudyStatBinding, plus six
 * bindable variables. Each variable has an abstract setter that a subclass implements and a getter
 * here that returns the protected field. bind casts the binding found for an already inflated view
 * to this type.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

import com.evtano.learn.model.TaskSummary;
import com.evtano.learn.model.TodayLearnStat;
import com.evtano.learn.model.User;

public abstract class DashboardBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // variables
    protected LoadResult mViewModel;
    protected User mUser;
    protected RetryAction mStatsViewModel;
    protected TodayLearnStat mTodayStat;
    protected TaskSummary mTaskSummary;
    protected CharSequence mGreeting;

    public DashboardBinding(Object b, View root,
        ImageView avatarView, TextView nameView,
        RecyclerView recentList, ConstraintLayout statsLayout,
        ConstraintLayout tasksLayout, RecyclerView tasksList,
        StudyStatBinding calendarView, RecyclerView historyList) {
        // Unlike the other abstract bases in this package, this passes 1 rather than 0 as the
        // middle constructor argument.
        super(root, 1, b);
        this.avatarView = avatarView;
        this.historyView = nameView;
        this.recentList = recentList;
        this.layoutExam = statsLayout;
        this.tasksLayout = tasksLayout;
        this.tasksList = tasksList;
        this.todayStatBinding = calendarView;
        this.historyList = historyList;
    }

    public final ImageView avatarView;
    public final TextView historyView;
    public final RecyclerView recentList;
    public final ConstraintLayout layoutExam;
    public final ConstraintLayout tasksLayout;
    public final RecyclerView tasksList;
    public final StudyStatBinding todayStatBinding;
    public final RecyclerView historyList;

    // variable setters

    public abstract void setViewModel(LoadResult viewModel);

    public abstract void setUser(User user);

    public abstract void setStatsViewModel(RetryAction statsViewModel);

    /**
     * The setter takes a SpannableStringBuilder, but mGreeting is declared as CharSequence, so
     * getGreeting exposes the greeting only as a CharSequence.
     */
    public abstract void setGreeting(SpannableStringBuilder greeting);

    public abstract void setTaskSummary(TaskSummary taskSummary);

    public abstract void setTodayStat(TodayLearnStat todayStat);

    /** Binds a view inflated from fragment_home. */
    public static DashboardBinding bind(android.view.View view) {
        // The cast assumes the binding returned for this view is a DashboardBinding; any other
        // binding type throws ClassCastException here.
        return (DashboardBinding) androidx.databinding.ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_home, null);
    }

    /**
     * Like the other getters below, this returns the protected field directly, which is null if
     * nothing has been stored in it.
     */
    public LoadResult getViewModel() {
        return mViewModel;
    }

    public User getUser() {
        return mUser;
    }

    public RetryAction getStatsViewModel() {
        return mStatsViewModel;
    }

    public TodayLearnStat getTodayStat() {
        return mTodayStat;
    }

    public TaskSummary getTaskSummary() {
        return mTaskSummary;
    }

    public CharSequence getGreeting() {
        return mGreeting;
    }
}
