/*
 * Abstract binding for a level-task layout in a ConstraintLayout with name, count and status
 * TextViews and one action Button. It holds a single nullable LevelTask: subclasses implement
 * setLevelTask, and getLevelTask returns the stored mLevelTask.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.LevelTask;

public abstract class LevelTaskBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView statusView;
    protected LevelTask mLevelTask;

    public LevelTaskBinding2(Object _bindingComponent, View _root
        , TextView nameView
        , TextView countView
        , ConstraintLayout container
        , Button actionButton
        , TextView statusView
    ) {
        // Passing 0 as the local field count means no observable fields are registered at this
        // level.
        super(_bindingComponent, _root, 0);
        this.nameView = nameView;
        this.countView = countView;
        this.container = container;
        this.actionButton = actionButton;
        this.statusView = statusView;
    }
    public abstract void setLevelTask(@Nullable LevelTask LevelTask);

    public LevelTask getLevelTask() {
        return mLevelTask;
    }
}
