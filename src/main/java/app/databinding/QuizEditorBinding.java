/*
 * Abstract binding for the draft screen. It holds a nested editor binding, a title text view and a
 * nested toolbar binding, and keeps the current quiz for subclasses to set through setQuiz. bind
 * hands any view to DataBindingUtil and casts the result. The getters at the end give the nested
 * bindings the names the draft screen uses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtatec.iink.databinding.EditorViewBinding;
import com.evtano.learn.model.Quiz;

public abstract class QuizEditorBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected Quiz mQuiz;
    public final EditorViewBinding editor;
    public final TextView titleText;
    public final ToolbarBinding footer;

    static {
        DEFAULT_VALUE = 0;
    }

    public QuizEditorBinding(Object bindingComponent, View root, EditorViewBinding editor, TextView titleText,
            ToolbarBinding footer) {
        super(root, 1, bindingComponent);
        this.editor = editor;
        this.titleText = titleText;
        this.footer = footer;
    }

    public abstract void setQuiz(Quiz quiz);

    public Quiz getQuiz() {
        return mQuiz;
    }

    /** The binding of a fragment_draft view. */
    public static QuizEditorBinding bind(View view) {
        return (QuizEditorBinding) androidx.databinding.DataBindingUtil.bind(view);
    }

    // The views by their ids in fragment_draft, as the draft screen names them.
    public ToolbarBinding getToolbarDraft() { return footer; }
    public EditorViewBinding getEditorDraft() { return editor; }
    /**
     * Same object as getToolbarDraft; both return footer.
     */
    public ToolbarBinding getToolbar() { return footer; }
}
