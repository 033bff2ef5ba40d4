/*
 * Binds the toolbar_tool_cell layout, a single ImageView that is both the root and the
 * toolbarToolIcon field, so bind needs no child lookups and never reports a missing ID.
 */
package com.evtatec.iink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.iink.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarToolCellBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView toolbarToolIcon;

  private ToolbarToolCellBinding(@NonNull ImageView rootView, @NonNull ImageView toolbarToolIcon) {
    this.rootView = rootView;
    this.toolbarToolIcon = toolbarToolIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_tool_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolCellBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root would otherwise pass the cast and be stored, so this check
    // is done explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not an ImageView; both fields
    // then reference the same view.
    ImageView toolbarToolIcon = (ImageView) rootView;

    return new ToolbarToolCellBinding((ImageView) rootView, toolbarToolIcon);
  }
}
