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

/**
 * Base for a dashboard showing user info, stats, tasks and history lists.
 */
public abstract class DashboardBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // variables
    public LoadResult viewModel;
    public User user;
    public RetryAction statsViewModel;
    public TodayLearnStat todayStat;
    public TaskSummary taskSummary;
    public CharSequence greeting;

    public DashboardBinding(Object b, View root,
        ImageView avatarView, TextView nameView,
        RecyclerView recentList, ConstraintLayout statsLayout,
        ConstraintLayout tasksLayout, RecyclerView tasksList,
        StudyStatBinding calendarView, RecyclerView historyList) {
        // One observable field is tracked, unlike the other bases here, which track none.
        super(root, 1, b);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.recentList = recentList;
        this.statsLayout = statsLayout;
        this.tasksLayout = tasksLayout;
        this.tasksList = tasksList;
        // calendarView is a nested binding, not a view, so its own variables are set separately.
        this.calendarView = calendarView;
        this.historyList = historyList;
    }

    public final ImageView avatarView;
    public final TextView nameView;
    public final RecyclerView recentList;
    public final ConstraintLayout statsLayout;
    public final ConstraintLayout tasksLayout;
    public final RecyclerView tasksList;
    public final StudyStatBinding calendarView;
    public final RecyclerView historyList;

    // variable setters

    public abstract void setViewModel(LoadResult viewModel);

    public abstract void setUser(User user);

    public abstract void setStatsViewModel(RetryAction statsViewModel);

    /**
     * The setter takes a SpannableStringBuilder, while the stored greeting field is typed as
     * CharSequence.
     */
    public abstract void setGreeting(SpannableStringBuilder greeting);

    public abstract void setTaskSummary(TaskSummary taskSummary);

    public abstract void setTodayStat(TodayLearnStat todayStat);
}
