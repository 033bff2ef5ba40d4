/*
 * Binds the toolbar_thickness_cell layout, a FrameLayout root that wraps one ImageView icon.
 * inflate creates the cell detached, adds it to the parent only on request, and calls bind. bind
 * looks up the icon by ID and throws a NullPointerException with the ID's resource name if the
 * icon is absent.
 */
package com.evtatec.iink.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.iink.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarThicknessCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarThicknessIcon;

  private ToolbarThicknessCellBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toolbarThicknessIcon) {
    this.rootView = rootView;
    this.toolbarThicknessIcon = toolbarThicknessIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarThicknessCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarThicknessCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_thickness_cell, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarThicknessCellBinding bind(@NonNull View rootView) {
    int id;
    // The block holds a single lookup, so a break always means the icon ID was not found.
    missingId: {
      id = R.id.toolbar_thickness_icon;
      ImageView toolbarThicknessIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThicknessIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout; the icon
      // is looked up first, so a missing icon is reported before a wrong root type.
      return new ToolbarThicknessCellBinding((FrameLayout) rootView, toolbarThicknessIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
