/*
 * Abstract base for a layout with a point view and a title TextView that holds a nullable ExamWrap
 * and a nullable title string. Subclasses such as ExamPaperBinding implement both setters, and the
 * getters return mExam and mTitle as last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.ExamWrap;

public abstract class ExamTitleBinding extends ViewDataBinding {
    protected ExamWrap mExam;
    protected String mTitle;
    @NonNull
    public final View point;
    @NonNull
    public final TextView titleView;

    public ExamTitleBinding(Object _bindingComponent, View _root
        , View point
        , TextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.point = point;
        this.titleView = titleView;
    }
    public abstract void setExam(@Nullable ExamWrap Exam);

    public abstract void setTitle(@Nullable String Title);

    public ExamWrap getExam() {
        return mExam;
    }

    public String getTitle() {
        return mTitle;
    }
}
