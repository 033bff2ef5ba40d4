/*
 * Abstract binding for a quiz screen that holds a title string and a Quiz, plus its views: an
 * icon, an included editor binding, a frame, a label, a content LinearLayout, two ScrollViews and
 * an included toolbar binding. Subclasses implement setTitle and setQuiz. The getters return
 * mTitle and mQuiz, which are null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtatec.iink.databinding.EditorViewBinding;
import com.evtano.learn.model.Quiz;

public abstract class QuizBinding5 extends ViewDataBinding {

  protected String mTitle;
  protected Quiz mQuiz;

  public final LinearLayout content;
  public final FrameLayout frame;
  public final ImageView icon;
  public final EditorViewBinding editorView;
  public final ToolbarBinding topBar;
  public final TextView label;
  public final ScrollView scrollTop;
  public final ScrollView scrollBottom;

  /**
   * Parameters map to fields by position, not by name. imageBackground becomes icon, imageView
   * becomes editorView, scrollContainer becomes content and imageTopbar becomes topBar. The middle
   * super argument is 1 here, where the other bindings pass 0.
   */
  public QuizBinding5(Object bindingComponent, View root, ImageView imageBackground,
      EditorViewBinding imageView, FrameLayout frame, TextView label, LinearLayout scrollContainer,
      ScrollView scrollTop, ScrollView scrollBottom, ToolbarBinding imageTopbar) {
    super(root, 1, bindingComponent);

    this.content = scrollContainer;
    this.frame = frame;
    this.icon = imageBackground;
    this.editorView = imageView;
    this.topBar = imageTopbar;
    this.label = label;
    this.scrollTop = scrollTop;
    this.scrollBottom = scrollBottom;
  }

  public abstract void setTitle(String title);

  public abstract void setQuiz(Quiz quiz);

    public String getTitle() {
        return mTitle;
    }

    public Quiz getQuiz() {
        return mQuiz;
    }
}
