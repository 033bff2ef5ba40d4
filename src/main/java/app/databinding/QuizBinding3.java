/*
 * Abstract binding for a quiz screen that exposes fifteen views, among them four option Buttons,
 * previous, play and next image buttons, and an option RecyclerView. It holds four nullable
 * variables: a Quiz, a position, a count and a label. Subclasses implement the setters, and the
 * getters return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.model.Quiz;

public abstract class QuizBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final Button optionAButton;
    @NonNull
    public final Button optionBButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final Button optionCButton;
    @NonNull
    public final Button optionDButton;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Button answerButton;
    @NonNull
    public final TextView footerText;
    protected Quiz mQuiz;
    /**
     * Position and count are boxed Integers, so each can be null until set.
     */
    protected Integer mPosition;
    protected Integer mCount;
    protected String mLabel;

    /**
     * Subclasses pass views by position in this order; the option buttons are not in A-to-D
     * sequence, since C and D come after playButton and nextButton, so adding or moving a
     * parameter must keep every caller aligned.
     */
    public QuizBinding3(Object _bindingComponent, View _root
        , TextView titleView
        , ImageButton prevButton
        , Button optionAButton
        , Button optionBButton
        , ImageButton playButton
        , ImageButton nextButton
        , Button optionCButton
        , Button optionDButton
        , TextView progressText
        , Button submitButton
        , RecyclerView optionList
        , View divider
        , TextView hintText
        , Button answerButton
        , TextView footerText
    ) {
        // Zero local fields means this base registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.prevButton = prevButton;
        this.optionAButton = optionAButton;
        this.optionBButton = optionBButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.optionCButton = optionCButton;
        this.optionDButton = optionDButton;
        this.progressText = progressText;
        this.submitButton = submitButton;
        this.optionList = optionList;
        this.divider = divider;
        this.hintText = hintText;
        this.answerButton = answerButton;
        this.footerText = footerText;
    }
    public abstract void setQuiz(@Nullable Quiz Quiz);

    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setCount(@Nullable Integer Count);

    public abstract void setLabel(@Nullable String Label);

    public Quiz getQuiz() {
        return mQuiz;
    }

    /**
     * May return null, because the field is a boxed Integer with no default.
     */
    public Integer getPosition() {
        return mPosition;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getLabel() {
        return mLabel;
    }
}
