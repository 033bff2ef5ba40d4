/*
 * Abstract binding that holds the views of an exam result list: a container, score, time, count
 * and summary TextViews, and a RecyclerView. It also has one ExamWrap variable. setExam is left to
 * subclasses, and getExam returns mExam, which nothing in this class assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.model.ExamWrap;

public abstract class ExamListBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout container;
    public final TextView scoreView;
    public final TextView timeView;
    public final TextView countView;
    public final RecyclerView recyclerView;
    public final TextView summaryView;

    protected ExamWrap mExam;

    public ExamListBinding(Object _bindingComponent, View _root, LinearLayout container, TextView scoreView, TextView timeView, TextView countView, RecyclerView recyclerView, TextView summaryView) {
        super(_root, 0, _bindingComponent);
        this.container = container;
        this.scoreView = scoreView;
        this.timeView = timeView;
        this.countView = countView;
        this.recyclerView = recyclerView;
        this.summaryView = summaryView;
    }
    public abstract void setExam(ExamWrap Exam);

    public ExamWrap getExam() {
        return mExam;
    }

    /** The stat content below the scroll view, the part that is saved as a picture. */
    public View getRecordList() {
        // Treats the root as a ViewGroup and returns its first child. A root that is not a
        // ViewGroup throws ClassCastException, and a root with no children yields null.
        return ((android.view.ViewGroup) getRoot()).getChildAt(0);
    }
}
