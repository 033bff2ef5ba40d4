/*
 * Holds the views of an editor input row: a submit button, an embedded editor view binding, a text
 * field, a hint text and five image buttons, all fixed at construction. It declares no bindable
 * variables. The accessor methods only hand back those stored references under a second set of
 * names: getEditorContainer and getEditorLayout both return editorView, and getBlankRoot returns
 * the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class EditorInputBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.evtatec.iink.databinding.EditorViewBinding editorView;
    @NonNull
    public final android.widget.ImageButton clearButton;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputField;
    @NonNull
    public final android.widget.ImageButton undoButton;
    @NonNull
    public final android.widget.ImageButton redoButton;
    @NonNull
    public final android.widget.ImageButton penButton;
    @NonNull
    public final android.widget.ImageButton eraseButton;
    public EditorInputBinding(Object _bindingComponent, View _root
        , android.widget.Button submitButton
        , com.evtatec.iink.databinding.EditorViewBinding editorView
        , android.widget.ImageButton clearButton
        , android.widget.TextView hintText
        , com.google.android.material.textfield.TextInputEditText inputField
        , android.widget.ImageButton undoButton
        , android.widget.ImageButton redoButton
        , android.widget.ImageButton penButton
        , android.widget.ImageButton eraseButton
    ) {
        // Every view is kept as passed. Because the fields are public and final, a caller can
        // reach a view either directly or through an accessor, and both yield the same object.
        super(_root, 0, _bindingComponent);
        this.submitButton = submitButton;
        this.editorView = editorView;
        this.clearButton = clearButton;
        this.hintText = hintText;
        this.inputField = inputField;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.penButton = penButton;
        this.eraseButton = eraseButton;
    }

    // The views by their ids in layout_latex_writing, as the editors name them.
    public android.widget.ImageButton getPen() { return undoButton; }
    public android.widget.ImageButton getEraser() { return clearButton; }
    public android.widget.ImageButton getUndo() { return eraseButton; }
    public android.widget.ImageButton getRedo() { return redoButton; }
    public android.widget.ImageButton getReset() { return penButton; }
    public android.widget.Button getConvert() { return submitButton; }
    public com.evtatec.iink.databinding.EditorViewBinding getEditorContainer() { return editorView; }

    /** The editor row shown for LaTeX blanks. */
    public View getBlankRoot() { return getRoot(); }
    /**
     * Returns the same editorView instance as getEditorContainer, so a change made through either
     * name affects one shared view binding.
     */
    public com.evtatec.iink.databinding.EditorViewBinding getEditorLayout() { return editorView; }
}
