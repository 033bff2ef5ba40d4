/*
 * Binds the toolbar_color_cell layout, a single ImageView that is both the root and the
 * toolbarColorIcon field, so bind needs no child lookups and never reports a missing ID.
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

public final class ToolbarColorCellBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView toolbarColorIcon;

  private ToolbarColorCellBinding(@NonNull ImageView rootView, @NonNull ImageView toolbarColorIcon) {
    this.rootView = rootView;
    this.toolbarColorIcon = toolbarColorIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarColorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarColorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_color_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarColorCellBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root would otherwise pass the cast and be stored, so this check
    // is done explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not an ImageView; both fields
    // then reference the same view.
    ImageView toolbarColorIcon = (ImageView) rootView;

    return new ToolbarColorCellBinding((ImageView) rootView, toolbarColorIcon);
  }
}
