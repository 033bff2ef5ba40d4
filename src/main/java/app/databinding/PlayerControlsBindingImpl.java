/*
 * Concrete player controls binding. mapBindings resolves nine slots: the hint in 1, the progress
 * label in 2, and the id-mapped buttons and split bar in 3 to 8. setProgress sets bit 0x1,
 * setRemainingTime sets 0x2 and invalidateAll sets 0x4. executeBindings reads both variables and
 * rewrites only the views whose bits are set, text and visibility together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;
import android.util.Pair;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.close, 3);
    VIEW_IDS.put(R.id.extend, 4);
    VIEW_IDS.put(R.id.feedback, 5);
    VIEW_IDS.put(R.id.split_bar, 6);
    VIEW_IDS.put(R.id.previous, 7);
    VIEW_IDS.put(R.id.next, 8);
  }

  public long dirtyFlags = -1;

  public PlayerControlsBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }

  private PlayerControlsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ImageButton) bindings[3], (ImageButton) bindings[4],
        (ImageButton) bindings[5], (Button) bindings[8], (Button) bindings[7],
        (TextView) bindings[2], (View) bindings[6], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressText.setTag(null);
    this.hintText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Pair<Integer, Integer> progress = this.mProgress;
    String feedbackText = this.mRemainingTime;
    String progressLabel = null;
    Integer progressGetSecond = null;
    Integer progressGetFirst = null;
    boolean progressTextVisible = false;
    boolean hintTextVisible = false;

    // 0x5 is setProgress's 0x1 or invalidateAll's 0x4. The label is built even when progress is
    // null, giving "null/null", but the view is then passed false for visibility; Pair(3, 10)
    // gives "3/10" and true.
    if ((dirtyFlags & 0x5L) != 0) {
      progressTextVisible = progress != null;

      if (progress != null) {
        // read progress.second
        progressGetSecond = progress.second;
        // read progress.first
        progressGetFirst = progress.first;
      }
      // read progress.first + '/' + progress.second
      progressLabel = progressGetFirst + "/" + progressGetSecond;
    }
    // 0x6 is setRemainingTime's 0x2 or invalidateAll's 0x4. The hint counts as visible only for a
    // non-empty string, so null and "" both yield false.
    if ((dirtyFlags & 0x6L) != 0) {
      // read feedbackText.length() > 0
      hintTextVisible = (feedbackText != null ? feedbackText.length() : 0) > 0;
    }
    // Each view's text and visibility are written as a pair under the same mask that computed
    // them, so changing only the remaining time leaves the progress label untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      TextBindingAdapter.setText(this.progressText, progressLabel);
      androidx.activity.k_2.I(this.progressText, progressTextVisible);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextBindingAdapter.setText(this.hintText, feedbackText);
      androidx.activity.k_2.I(this.hintText, hintTextVisible);
    }
  }
  @Override
  public final void setProgress(Pair<Integer, Integer> Progress) {
    this.mProgress = Progress;
    // The flag is OR-ed under the monitor so it joins any bits still pending. executeBindings
    // reads and clears the word under the same lock, so a set that lands after the clear gets its
    // own rebind.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    P();
    requestRebind();
  }
  @Override
  public final void setRemainingTime(String FeedbackText) {
    this.mRemainingTime = FeedbackText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    P();
    requestRebind();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
