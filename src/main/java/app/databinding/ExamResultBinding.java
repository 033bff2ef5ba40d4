/*
 * Binds the exam result screen from one ExamWrap. r0 reads the exam's scores, paper and stat,
 * writes them as text to its own views and passes the exam to the included answer-stat binding.
 * setExam sets bit 0x1, and w0 sets the full-pass bit 0x2 and resets the child. r0 treats both
 * bits alike through mask 0x3, so any change to the exam rewrites all views. u0 also reports dirty
 * when the child binding has pending changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;
import com.evtano.learn.model.ExamStat;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Paper;

public final class ExamResultBinding extends ExamListBinding  {

    public static final ViewDataBinding.c_2 sIncludes = new ViewDataBinding.c_2(13);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ExamWrapBindingBase answerStatBinding;
    public final TextView scoreText;
    public final TextView totalScoreText;
    public final TextView userCountText;

    static {
        sIncludes.a(
            new String[] {"layout_answer_stat"},
            new int[] {9},
            new int[] {R.layout.layout_answer_stat},
            8);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_score, 10);
        sViewsWithIds.put(R.id.score_stat, 11);
        sViewsWithIds.put(R.id.sheet, 12);
    }

    public ExamResultBinding(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots: 0 is the root NestedScrollView, 1 to 8 are the bound views, 9 is the
        // answer-stat include, and 10 to 12 are the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ExamResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout)bindings[8], (TextView)bindings[7], (TextView)bindings[6]
            , (TextView)bindings[4], (RecyclerView)bindings[12], (TextView)bindings[1]);

        // Views collected into fields have their plain tag reset to null. The root keeps only the
        // keyed tag set below.
        this.container.setTag(null);
        this.scoreView.setTag(null);
        this.timeView.setTag(null);
        ((NestedScrollView)bindings[0]).setTag(null);
        this.scoreText = (TextView)bindings[2];
        this.scoreText.setTag(null);
        this.totalScoreText = (TextView)bindings[3];
        this.totalScoreText.setTag(null);
        this.userCountText = (TextView)bindings[5];
        this.userCountText.setTag(null);
        // Slot 9 holds the binding of the included layout, typed ExamWrapBindingBase so that r0
        // can pass it the same exam.
        this.answerStatBinding = (ExamWrapBindingBase) bindings[9];
        if(this.answerStatBinding != null) {
            this.answerStatBinding.r0 = this;
        }

        this.countView.setTag(null);
        this.summaryView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if(this.answerStatBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        this.answerStatBinding.w0();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int examTotalScore = 0;
        String examScoreStr = null;
        ExamStat examStat = null;
        String examStatMaxScoreStr = null;
        String examStatAvgScoreStr = null;
        int examStatUserCount = 0;
        String examScoreStatUserCount = null;
        Paper examPaper = null;
        int examStatPosition = 0;
        String examScoreStatPosition = null;
        ExamWrap exam = mExam;
        String examPaperTitle = null;
        String examTotalScoreConcatenation = null;

        // With a null exam every read is skipped and the defaults flow through: totalScoreText
        // shows "/0", countView shows "0", userCountText shows "/0", and the other views get null.
        if((dirtyFlags & 0x3L) != 0) {
                if(exam != null) {
                    examTotalScore = exam.getTotalScore();
                    examPaper = exam.getPaper();
                    examScoreStr = exam.getScoreStr();
                    examStat = exam.getStat();
                }
            // Example: a total score of 100 gives "/100". Likewise a stat with position 3 and 40
            // users gives "3" and "/40".
            examTotalScoreConcatenation = "/" + examTotalScore;
                if (examPaper != null) {
                    // read exam.paper.title
                    examPaperTitle = examPaper.getTitle();
                }
                // Stat values stay at their defaults when the exam has no stat, so position 0 and
                // user count 0 still become text below.
                if (examStat != null) {
                    // read exam.stat.position
                    examStatPosition = examStat.getPosition();
                    // read exam.stat.maxScoreStr
                    examStatMaxScoreStr = examStat.getMaxScoreStr();
                    // read exam.stat.userCount
                    examStatUserCount = examStat.getUserCount();
                    // read exam.stat.avgScoreStr
                    examStatAvgScoreStr = examStat.getAvgScoreStr();
                }
            examScoreStatPosition = examStatPosition + "";
            examScoreStatUserCount = "/" + examStatUserCount;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Field names differ from content: scoreView gets the average score, timeView the
            // maximum score, countView the position, and summaryView the paper title.
            TextBindingAdapter.setText(this.scoreView, examStatAvgScoreStr);
            TextBindingAdapter.setText(this.timeView, examStatMaxScoreStr);
            TextBindingAdapter.setText(this.scoreText, examScoreStr);
            TextBindingAdapter.setText(this.totalScoreText, examTotalScoreConcatenation);
            TextBindingAdapter.setText(this.userCountText, examScoreStatUserCount);
            // The include gets the same exam whenever this one changes, which keeps both in step.
            this.answerStatBinding.setExam(exam);
            TextBindingAdapter.setText(this.countView, examScoreStatPosition);
            TextBindingAdapter.setText(this.summaryView, examPaperTitle);
        }
        // Called on every pass whatever the flags, after the exam has been handed over above.
        this.answerStatBinding.s0();
    }

    @Override
    public final void setExam(ExamWrap Exam) {
        this.mExam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

}
