/*
 * Binds the smart_guide_layout hierarchy, whose root is a SmartGuideView, to typed fields for its
 * more button, horizontal scroll view, stack layout and word text view. inflate creates the layout
 * detached, adds it to the parent only on request, and passes it to bind. bind resolves each child
 * by ID in a fixed order and returns a binding only if all four are found. Otherwise it throws a
 * NullPointerException that carries the resource name of the first missing ID.
 */
package com.evtatec.iink.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.iink.R;
import com.evtatec.iink.uireferenceimplementation.SmartGuideView;

import androidx.viewbinding.ViewBinding;

public final class SmartGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartGuideView rootView;

  @NonNull
  public final ImageButton smartGuideMoreView;

  @NonNull
  public final HorizontalScrollView smartGuideScrollView;

  @NonNull
  public final LinearLayout smartGuideStackView;

  /**
   * This is the same object as the private rootView, exposed as a public field.
   */
  @NonNull
  public final SmartGuideView smartGuideView;

  @NonNull
  public final TextView smartGuideWordView;

  private SmartGuideLayoutBinding(@NonNull SmartGuideView rootView,
      @NonNull ImageButton smartGuideMoreView, @NonNull HorizontalScrollView smartGuideScrollView,
      @NonNull LinearLayout smartGuideStackView, @NonNull SmartGuideView smartGuideView,
      @NonNull TextView smartGuideWordView) {
    this.rootView = rootView;
    this.smartGuideMoreView = smartGuideMoreView;
    this.smartGuideScrollView = smartGuideScrollView;
    this.smartGuideStackView = smartGuideStackView;
    this.smartGuideView = smartGuideView;
    this.smartGuideWordView = smartGuideWordView;
  }

  @Override
  @NonNull
  public SmartGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_guide_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, so id names the earliest missing child
    // when control leaves the block; if the more button and the word view are both absent, the
    // message reports the more button.
    missingId: {
      id = R.id.smart_guide_more_view;
      ImageButton smartGuideMoreView = ViewBindings.findChildViewById(rootView, id);
      if (smartGuideMoreView == null) {
        break missingId;
      }

      id = R.id.smart_guide_scroll_view;
      HorizontalScrollView smartGuideScrollView = ViewBindings.findChildViewById(rootView, id);
      if (smartGuideScrollView == null) {
        break missingId;
      }

      id = R.id.smart_guide_stack_view;
      LinearLayout smartGuideStackView = ViewBindings.findChildViewById(rootView, id);
      if (smartGuideStackView == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the layout root is not a
      // SmartGuideView.
      SmartGuideView smartGuideView = (SmartGuideView) rootView;

      id = R.id.smart_guide_word_view;
      TextView smartGuideWordView = ViewBindings.findChildViewById(rootView, id);
      if (smartGuideWordView == null) {
        break missingId;
      }

      return new SmartGuideLayoutBinding((SmartGuideView) rootView, smartGuideMoreView,
          smartGuideScrollView, smartGuideStackView, smartGuideView, smartGuideWordView);
    }
    // This line is reached only through a break; getResourceName turns the numeric ID into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
