/*
 * Abstract binding for the activity_list layout that holds a header view, a footer view, a
 * RecyclerView and the current LoadResult. Subclasses implement setState. getState reads mState
 * back. setResult passes its argument straight to setState, so both setter names go through the
 * same subclass method.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

import app.conversation.LoadResult;

public abstract class ActivityListBinding extends ViewDataBinding {

  /**
   * Returned unchanged by getState and null until something assigns it.
   */
  protected LoadResult mState;

  public final View header;
  public final View footer;
  public final RecyclerView recyclerView;

  public static ActivityListBinding inflate(LayoutInflater inflater) {
    // reads the shared mapper before inflating
    DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
    // The value v0 returns for the activity_list layout is cast to this type.
    return (ActivityListBinding) v0(inflater, R.layout.activity_list, null, null);
  }

  public ActivityListBinding(Object bindingComponent, View root, View header, View footer,
      RecyclerView list) {
    super(root, 0, bindingComponent);

    this.header = header;
    this.footer = footer;
    this.recyclerView = list;
  }

  public abstract void setState(LoadResult state);

    public LoadResult getState() {
        return mState;
    }

    /** The load state of the list. */
    public void setResult(LoadResult result) {
        // Delegates to the abstract setState, so either setter name ends up in the one subclass
        // method.
        setState(result);
    }
}
