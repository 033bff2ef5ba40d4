package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

import com.evtano.learn.model.ExamWrap;

/**
 * Binding for the exam dialog, with the exam, its load progress and its retry status as variables.
 */
public abstract class ExamBinding2 extends ViewDataBinding {
  public final ImageButton closeButton;

  public final Button okButton;

  public final TextView titleText;

  public ExamBinding2(Object _bindingComponent, View _root,
      ImageButton closeButton, Button okButton, TextView titleText) {
    // The 0 means no observable fields are tracked by the base binding.
    super(_root, 0, _bindingComponent);
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  /**
   * Always zero; it sets no flag.
   */
  public static final int DEFAULT_FLAG;
  static {
    DEFAULT_FLAG = 0;
  }

  public ExamWrap exam;

  public LoadResult examProgress;

  public RetryAction examStatus;

  /**
   * The three setters are filled in by the concrete subclass.
   */
  public abstract void setExam(ExamWrap exam);

  public abstract void setExamProgress(LoadResult examProgress);

  public abstract void setExamStatus(RetryAction examStatus);
}
