/*
 * Binds toolbar_settings_sheet_layout, a LinearLayout root holding three RecyclerViews for colors,
 * thicknesses and tools. The root is exposed twice, through getRoot and as
 * toolbarSettingsBottomSheet. inflate builds the sheet detached, attaches it only when asked, and
 * calls bind. bind resolves the three lists by ID and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.evtatec.iink.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.iink.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarSettingsSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView toolbarColors;

  @NonNull
  public final LinearLayout toolbarSettingsBottomSheet;

  @NonNull
  public final RecyclerView toolbarThicknesses;

  @NonNull
  public final RecyclerView toolbarTools;

  private ToolbarSettingsSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView toolbarColors, @NonNull LinearLayout toolbarSettingsBottomSheet,
      @NonNull RecyclerView toolbarThicknesses, @NonNull RecyclerView toolbarTools) {
    this.rootView = rootView;
    this.toolbarColors = toolbarColors;
    this.toolbarSettingsBottomSheet = toolbarSettingsBottomSheet;
    this.toolbarThicknesses = toolbarThicknesses;
    this.toolbarTools = toolbarTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSettingsSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSettingsSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_settings_sheet_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSettingsSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that returned null, and the error path
    // below turns it into a resource name.
    missingId: {
      id = R.id.toolbar_colors;
      RecyclerView toolbarColors = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColors == null) {
        break missingId;
      }

      // The root itself serves as the bottom sheet field; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      LinearLayout toolbarSettingsBottomSheet = (LinearLayout) rootView;

      // This is checked after colors, so if colors and thicknesses are both missing, the exception
      // reports colors.
      id = R.id.toolbar_thicknesses;
      RecyclerView toolbarThicknesses = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThicknesses == null) {
        break missingId;
      }

      id = R.id.toolbar_tools;
      RecyclerView toolbarTools = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTools == null) {
        break missingId;
      }

      // All three lists are non-null here, which matches the NonNull fields.
      return new ToolbarSettingsSheetLayoutBinding((LinearLayout) rootView, toolbarColors,
          toolbarSettingsBottomSheet, toolbarThicknesses, toolbarTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
