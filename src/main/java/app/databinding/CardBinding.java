/*
 * Abstract data binding base for a layout built around a MaterialCardView. It keeps the bound card
 * view and the current BasicModel, and subclasses supply setModel to store and apply the model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evtano.learn.model.BasicModel;

public abstract class CardBinding extends ViewDataBinding {

    // variables
    protected BasicModel mModel;

    public CardBinding(Object b, View root,
        MaterialCardView cardView) {
        super(root, 0, b);
        this.cardView = cardView;
    }

    public final MaterialCardView cardView;

    // variable setters

    public abstract void setModel(BasicModel model);

    public BasicModel getModel() {
        return mModel;
    }
}
