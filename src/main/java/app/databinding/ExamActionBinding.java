/*
 * Abstract data-binding base for an exam action row. It holds a button and two text views, and
 * leaves storing the ExamWrap to a subclass's setExam.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.ExamWrap;

public abstract class ExamActionBinding extends ViewDataBinding {
  public final Button button;
  protected ExamWrap mExam;
  public final TextView startDateView;
  public final TextView statusView;

  public ExamActionBinding(View _root, Button button, TextView startDateView, TextView statusView,
      Object _bindingComponent) {
    super(_root, 0, _bindingComponent);
    this.button = button;
    this.startDateView = startDateView;
    this.statusView = statusView;
  }

  public abstract void setExam(ExamWrap Exam);

    /**
     * Returns whatever the subclass's setExam stored in mExam; null until setExam is first called.
     */
    public ExamWrap getExam() {
        return mExam;
    }
}
