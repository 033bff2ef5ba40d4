/*
 * Holds typed references to the views of the editor_view layout, whose root is itself an
 * EditorView that contains a LayerView child. inflate builds the layout without attaching it, adds
 * it to the parent only on request, and then hands it to bind. bind looks up the required child
 * and throws a NullPointerException naming any missing ID. The visibility accessors read and write
 * the root's visibility.
 */
package com.evtatec.iink.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.iink.R;
import com.evtatec.iink.uireferenceimplementation.EditorView;
import com.evtatec.iink.uireferenceimplementation.LayerView;

import androidx.viewbinding.ViewBinding;

public final class EditorViewBinding implements ViewBinding {
  @NonNull
  private final EditorView rootView;

  @NonNull
  public final EditorView editorView;

  @NonNull
  public final LayerView layerIink;

  private EditorViewBinding(@NonNull EditorView rootView, @NonNull EditorView editorView,
      @NonNull LayerView layerIink) {
    this.rootView = rootView;
    this.editorView = editorView;
    this.layerIink = layerIink;
  }

  @Override
  @NonNull
  public EditorView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind always receives the layout root
    // itself; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.editor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorViewBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the layout root is not an EditorView; rootView and
    // editorView end up as the same object.
    EditorView view = (EditorView) rootView;

    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.layer_iink;
      LayerView layerIink = ViewBindings.findChildViewById(rootView, id);
      if (layerIink == null) {
        break missingId;
      }

      return new EditorViewBinding((EditorView) rootView, view, layerIink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /** Whether the editor is shown: the visibility of its root view. */
    public int getVisibility() { return getRoot().getVisibility(); }

    /**
     * Because it writes to the root, this hides or shows the whole editor, including its layer
     * child.
     */
    public void setVisibility(int visibility) { getRoot().setVisibility(visibility); }
}
