/*
 * Abstract data-binding base holding the views of a drawing toolbar, six ImageButtons and six
 * FrameLayouts, plus getters that return ten of them under a second set of names. It declares no
 * bound variables, and QuizBinding casts its included toolbar slot to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final FrameLayout undoLayout;

    public final FrameLayout redoLayout;

    public final FrameLayout clearLayout;

    public final ImageButton penButton;

    public final ImageButton eraserButton;

    public final ImageButton highlightButton;

    public final ImageButton lassoButton;

    public final FrameLayout colorLayout;

    public final FrameLayout sizeLayout;

    public final FrameLayout widthLayout;

    public final ImageButton moreButton;

    /**
     * Assigns strictly by position. button1 to button4 become penButton, eraserButton,
     * highlightButton and lassoButton; frameLayout to frameLayout2 become colorLayout, sizeLayout
     * and widthLayout; imageButton becomes moreButton. Callers must pass the views in that order.
     */
    public ToolbarBinding(Object bindingComponent, View root, ImageButton backButton,
        FrameLayout undoLayout, FrameLayout redoLayout, FrameLayout clearLayout,
        ImageButton button1, ImageButton button2, ImageButton button3,
        ImageButton button4, FrameLayout frameLayout, FrameLayout frameLayout1,
        FrameLayout frameLayout2, ImageButton imageButton) {
        super(root, 0, bindingComponent);
        this.backButton = backButton;
        this.undoLayout = undoLayout;
        this.redoLayout = redoLayout;
        this.clearLayout = clearLayout;
        this.penButton = button1;
        this.eraserButton = button2;
        this.highlightButton = button3;
        this.lassoButton = button4;
        this.colorLayout = frameLayout;
        this.sizeLayout = frameLayout1;
        this.widthLayout = frameLayout2;
        this.moreButton = imageButton;
    }

    // The draw toolbar's buttons by their ids in layout_draw_toolbar, as the editors name them.
    public ImageButton getClose() { return backButton; }
    /**
     * Each getter returns one stored field with no checks; highlightButton and moreButton have no
     * getter here.
     */
    public ImageButton getReset() { return lassoButton; }
    public ImageButton getCurveLine() { return penButton; }
    public ImageButton getEraser() { return eraserButton; }
    public FrameLayout getColorBlack() { return undoLayout; }
    public FrameLayout getColorRed() { return clearLayout; }
    public FrameLayout getColorBlue() { return redoLayout; }
    public FrameLayout getStrokeSmall() { return widthLayout; }
    public FrameLayout getStrokeMedium() { return sizeLayout; }
    public FrameLayout getStrokeLarge() { return colorLayout; }
}
