/*
 * Binds a Quiz, a position, a count and a label onto a ConstraintLayout quiz screen. Each setter
 * stores its value, ORs one dirty bit (quiz 0x1, count 0x2, position 0x4, label 0x8) and requests
 * a rebind, while invalidateAll sets 0x10, which every mask in executeBindings includes.
 * executeBindings snapshots the flags, then adds derived bits from 0x20 to 0x4000 from the quiz's
 * state, so multi, handwriting and pass are read only on the branches that use them. The results
 * go to k_2.I for seven views and to TextBindingAdapter for footerText and hintText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.activity.k_2;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;
import com.evtano.learn.model.Quiz;

public final class QuizBinding4 extends QuizBinding3 {
    /**
     * Maps layout ids to slots 10 to 19 of the 20-slot array returned by mapBindings; the
     * constructor casts each slot to a fixed view type, so an index here must match the cast
     * there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.extend, 11);
        sViewsWithIds.put(R.id.feedback, 12);
        sViewsWithIds.put(R.id.video, 13);
        sViewsWithIds.put(R.id.tip, 14);
        sViewsWithIds.put(R.id.barrier_progress, 15);
        sViewsWithIds.put(R.id.rv_progress, 16);
        sViewsWithIds.put(R.id.setting, 17);
        sViewsWithIds.put(R.id.split_bar, 18);
        sViewsWithIds.put(R.id.barrier_action, 19);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    public QuizBinding4(View root, DataBindingComponent bindingComponent) {
        // The views are mapped before the private constructor runs, so the superclass receives
        // them typed; the slot order in that call decides which superclass field holds which view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
            root, 20, null, sViewsWithIds));
    }

    private QuizBinding4(DataBindingComponent bindingComponent, View root, Object[] result) {
        super(bindingComponent, root,
                (TextView)result[2]
                , (ImageButton)result[10]
                , (Button)result[7]
                , (Button)result[6]
                , (ImageButton)result[11]
                , (ImageButton)result[12]
                , (Button)result[8]
                , (Button)result[9]
                , (TextView)result[3]
                , (Button)result[5]
                , (RecyclerView)result[16]
                , (View)result[18]
                , (TextView)result[1]
                , (Button)result[14]
                , (TextView)result[4]
            );
        TextView countText =
            (TextView)result[2]
            ;
        ImageButton back =
            (ImageButton)result[10]
            ;
        Button checkAnswer =
            (Button)result[7]
            ;
        Barrier barrierAction =
            (Barrier)result[19]
            ;
        Barrier barrierProgress =
            (Barrier)result[15]
            ;
        Button checkMulti =
            (Button)result[6]
            ;
        ImageButton extend =
            (ImageButton)result[11]
            ;
        ImageButton feedback =
            (ImageButton)result[12]
            ;
        Button optionC =
            (Button)result[8]
            ;
        Button optionD =
            (Button)result[9]
            ;
        TextView progressText =
            (TextView)result[3]
            ;
        Button resultText =
            (Button)result[5]
            ;
        RecyclerView rvProgress =
            (RecyclerView)result[16]
            ;
        ImageButton setting =
            (ImageButton)result[17]
            ;
        View splitBar =
            (View)result[18]
            ;
        TextView titleText =
            (TextView)result[1]
            ;
        Button tip =
            (Button)result[14]
            ;
        TextView tipText =
            (TextView)result[4]
            ;
        ImageButton video =
            (ImageButton)result[13]
            ;
        // Clears the tags on the root and on every view that executeBindings writes to, before
        // this binding registers itself on root under R.id.dataBinding.
        this.titleView.setTag(null);
        this.optionAButton.setTag(null);
        this.optionBButton.setTag(null);
        this.optionCButton.setTag(null);
        ((ConstraintLayout) result[0]).setTag(null);
        this.optionDButton.setTag(null);
        this.progressText.setTag(null);
        this.submitButton.setTag(null);
        this.footerText.setTag(null);
        this.hintText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each field is read once into a local, so the whole pass works on one set of values.
        Quiz quiz = this.mQuiz;
        Integer count = this.mCount;
        Integer position = this.mPosition;
        String labelString = this.mLabel;
        // Bits 0x1 (quiz set) and 0x10 (all) both force the quiz to be re-read; a null quiz counts
        // as having no check.
        long quizDirty = dirtyFlags & 0x11L;
        boolean quizHasCheck;
        boolean notChecked;
        if (quizDirty != 0L) {
            if (quiz != null) {
                // read quiz.hasCheck
                quizHasCheck = quiz.getHasCheck();
            } else {
                quizHasCheck = false;
            }
            if (quizDirty != 0L) {
                long checkFlags;
                long resultFlag;
                // A checked quiz adds 0x40, 0x100 and 0x400, an unchecked one 0x20, 0x80 and
                // 0x200; only the checked set opens the multi and handwriting reads below, which
                // are all gated on 0x540.
                if (quizHasCheck) {
                    checkFlags = dirtyFlags | 0x40L | 0x100L;
                    resultFlag = 0x400L;
                } else {
                    checkFlags = dirtyFlags | 0x20L | 0x80L;
                    resultFlag = 0x200L;
                }
                dirtyFlags = checkFlags | resultFlag;
            }
            notChecked = !quizHasCheck;
        } else {
            quizHasCheck = false;
            notChecked = false;
        }
        boolean passedOrTyped = true;
        String progress;
        boolean countVisible;
        // Position or count changes rebuild the progress text by concatenation: position 3 and
        // count 10 give "3/10", and a null position gives "null/10". countVisible additionally
        // needs bit 0x2 or 0x10 and a count above zero, with null taken as 0.
        if ((dirtyFlags & 0x16L) != 0L) {
            // read safeUnbox(count) > 0
            countVisible = (dirtyFlags & 0x12L) != 0L && (count == null ? 0 : count.intValue()) > 0;
            // read position + '/' + count
            String positionPrefix = position + "/";
            progress = positionPrefix + count;
        } else {
            progress = null;
            countVisible = false;
        }
        // read label.length() > 0
        boolean labelVisible = (dirtyFlags & 0x18L) != 0L && (labelString != null ? labelString.length() : 0) > 0;
        boolean quizMulti;
        boolean quizHandwriting;
        boolean notHandwriting;
        if ((dirtyFlags & 0x540L) != 0L) {
            // multi is read only under 0x40, which is set only when the quiz has a check.
            if ((0x40L & dirtyFlags) != 0L && quiz != null) {
                // read quiz.multi
                quizMulti = quiz.isMulti();
            } else {
                quizMulti = false;
            }
            // notHandwriting is derived only under 0x100 and adds 0x1000 for a quiz without
            // handwriting or 0x800 for one with it; 0x800 later opens the pass read.
            if ((dirtyFlags & 0x500L) != 0L) {
                if (quiz != null) {
                    // read quiz.handwriting
                    quizHandwriting = quiz.isHandwriting();
                } else {
                    quizHandwriting = false;
                }
                long handwritingDirty = dirtyFlags & 0x100L;
                if (handwritingDirty != 0L) {
                    notHandwriting = !quizHandwriting;
                    if (handwritingDirty != 0L) {
                        dirtyFlags |= notHandwriting ? 0x1000L : 0x800L;
                    }
                } else {
                    notHandwriting = false;
                }
            } else {
                quizHandwriting = false;
                notHandwriting = false;
            }
        } else {
            quizMulti = false;
            quizHandwriting = false;
            notHandwriting = false;
        }
        long checkDirty = dirtyFlags & 0x11L;
        if (checkDirty != 0L) {
            // Without a check, multi and handwriting are forced to false whatever the quiz holds.
            // Afterwards 0x4000 marks handwriting and 0x2000 its absence.
            if (!quizHasCheck) {
                quizMulti = false;
            }
            if (!quizHasCheck) {
                quizHandwriting = false;
            }
            if (checkDirty != 0L) {
                if (quizHandwriting) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            quizMulti = false;
            quizHandwriting = false;
        }
        boolean quizPass;
        boolean notPassed;
        // pass is read only under 0x800 or 0x4000, both of which mean handwriting; notPassed is
        // derived only under 0x4000.
        if ((dirtyFlags & 0x4800L) != 0L) {
            if (quiz != null) {
                // read quiz.pass
                quizPass = quiz.getPass();
            } else {
                quizPass = false;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                notPassed = !quizPass;
            } else {
                notPassed = false;
            }
        } else {
            quizPass = false;
            notPassed = false;
        }
        // read !quiz.handwriting || quiz.pass
        if ((0x100L & dirtyFlags) != 0L) {
            if (!notHandwriting) {
                passedOrTyped = quizPass;
            }
        } else {
            passedOrTyped = false;
        }
        long bindDirty = 0x11L & dirtyFlags;
        boolean handwritingFailed;
        if (bindDirty != 0L) {
            // read quiz.handwriting ? !quiz.pass : false
            handwritingFailed = !quizHandwriting ? false : notPassed;
        } else {
            handwritingFailed = false;
        }
        // Worked example: hasCheck true, handwriting true and pass false give handwritingFailed
        // true, nextVisible false and notChecked false; hasCheck false gives notChecked true and
        // every other value false.
        boolean nextVisible = bindDirty != 0L ? quizHasCheck ? passedOrTyped : false : false;
        // Runs only when the quiz or all is dirty, so a change to the label, count or position
        // alone leaves these seven views untouched.
        if (bindDirty != 0L) {
            k_2.I(this.titleView, quizMulti);
            k_2.I(this.optionAButton, handwritingFailed);
            k_2.I(this.optionBButton, notChecked);
            k_2.I(this.optionCButton, handwritingFailed);
            k_2.I(this.optionDButton, nextVisible);
            k_2.I(this.progressText, quizMulti);
            k_2.I(this.submitButton, notChecked);
        }
        if ((0x18L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.footerText, labelString);
            k_2.I(this.footerText, labelVisible);
        }
        // hintText's text follows position or count, but the k_2.I call for it follows only count,
        // so a position change alone skips that call.
        if ((dirtyFlags & 0x16L) != 0L) {
            TextBindingAdapter.setText(this.hintText, progress);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            k_2.I(this.hintText, countVisible);
        }
    }

    @Override
    public final void setQuiz(Quiz quiz) {
        // Each setter stores its value before setting its bit under the lock, then calls P() and
        // requestRebind.
        this.mQuiz = quiz;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setCount(Integer count) {
        // Bit 0x2 feeds both the progress text and countVisible.
        this.mCount = count;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        P();
        requestRebind();
    }
    @Override
    public final void setLabel(String label) {
        // Bit 0x8 affects footerText only.
        this.mLabel = label;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any setter or invalidateAll bit has not yet been consumed; the derived bits
        // live only in executeBindings' local copy.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; because 0x10 is in every mask, the next pass rebinds all
            // views whatever else is set.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
