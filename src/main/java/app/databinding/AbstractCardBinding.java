/*
 * Base binding for a card layout with two buttons and a frame, plus one nullable Card that
 * subclasses store through setCard; getCard returns that field, which is null until a setter has
 * run.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Card;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Button btnSecond;
    @Nullable
    protected Card mCard;

    /**
     * Arguments are stored under other names: btnPrimary becomes btnFirst, frameBottom becomes
     * frameContainer and btnAuxiliary becomes btnSecond.
     */
    public AbstractCardBinding(Object bindingComponent, View root, Button btnPrimary, FrameLayout frameBottom, Button btnAuxiliary) {
        super(root, 0, bindingComponent);
        this.btnFirst = btnPrimary;
        this.frameContainer = frameBottom;
        this.btnSecond = btnAuxiliary;
    }

    public abstract void setCard(@Nullable Card value);

    public Card getCard() {
        return mCard;
    }
}
