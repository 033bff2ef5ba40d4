/*
 * Abstract data-binding base for a filter screen. It holds two chips, a sort spinner, a clear
 * button, a list and tabs, and offers a static inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

public abstract class FilterBarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final Chip allChip;
  public final Chip mineChip;
  public final Spinner sortSpinner;
  public final Button clearButton;
  public final RecyclerView listView;
  public final TabLayout tabLayout;

  static {
    // Fixed at 0 when the class loads and never changed in this class.
    DEFAULT_VALUE = 0;
  }

  public FilterBarBinding(Object _bindingComponent, View _root,
      Chip allChip, Chip mineChip, Spinner sortSpinner,
      Button clearButton, RecyclerView listView, TabLayout tabLayout) {
    super(_root, 0, _bindingComponent);
    this.allChip = allChip;
    this.mineChip = mineChip;
    this.sortSpinner = sortSpinner;
    this.clearButton = clearButton;
    this.listView = listView;
    this.tabLayout = tabLayout;
  }

  /** Inflates activity_error_quiz with no parent. */
  public static FilterBarBinding inflate(android.view.LayoutInflater inflater) {
    // Goes through v0 with the activity_error_quiz layout and casts the result. The cast only
    // holds if that layout's generated binding extends FilterBarBinding.
    return (FilterBarBinding) v0(inflater, com.evtano.learn.R.layout.activity_error_quiz, null, null);
  }
}
