/*
 * Abstract binding for a TableLayout with four variables: title and subtitle as CharSequence, so
 * styled text can pass through, and left and right text as String. The setters are left to
 * subclasses, and the getters return the stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TableBinding extends ViewDataBinding {
  /**
   * All four variables start null and are read back unchanged by the getters.
   */
  protected CharSequence mTitle;

  protected CharSequence mSubtitle;

  protected String mLeftText;

  protected String mRightText;

  public final TableLayout tableLayout;

  public TableBinding(Object _bindingComponent, View _root,
      TableLayout tableLayout) {
    super(_root, 0, _bindingComponent);
    this.tableLayout = tableLayout;
  }

  public abstract void setTitle(CharSequence title);

  public abstract void setLeftText(String leftText);

  public abstract void setRightText(String rightText);

  public abstract void setSubtitle(CharSequence subtitle);

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getSubtitle() {
        return mSubtitle;
    }

    public String getLeftText() {
        return mLeftText;
    }

    public String getRightText() {
        return mRightText;
    }
}
