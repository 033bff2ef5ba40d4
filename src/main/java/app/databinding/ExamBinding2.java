/*
 * Abstract binding for fragment_exam_info that stores the close, start and title views plus three
 * variables: the exam, its progress and its status. Concrete subclasses set these through the
 * abstract setters, and the getters return them as last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

import com.evtano.learn.model.ExamWrap;

public abstract class ExamBinding2 extends ViewDataBinding {
  public final ImageButton close;

  public final Button start;

  public final TextView title;

  public ExamBinding2(Object _bindingComponent, View _root,
      ImageButton close, Button start, TextView title) {
    super(_root, 0, _bindingComponent);
    this.close = close;
    this.start = start;
    this.title = title;
  }

  public static final int DEFAULT_FLAG;
  static {
    DEFAULT_FLAG = 0;
  }

  /**
   * These fields start null and change only through subclass setters; the getters do no copying or
   * checks.
   */
  protected ExamWrap mExam;

  protected LoadResult mExamProgress;

  protected RetryAction mExamStatus;

  public ExamWrap getExam() {
    return mExam;
  }

  public LoadResult getExamProgress() {
    return mExamProgress;
  }

  public RetryAction getExamStatus() {
    return mExamStatus;
  }

  /** Binds a view inflated from fragment_exam_info. */
  public static ExamBinding2 bind(View view) {
    // The cast throws ClassCastException if the binding that p0 returns is not an ExamBinding2.
    return (ExamBinding2) ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_exam_info, null);
  }

  public abstract void setExam(ExamWrap exam);

  public abstract void setExamProgress(LoadResult examProgress);

  public abstract void setExamStatus(RetryAction examStatus);
}
