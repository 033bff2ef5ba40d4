/*
 * Fills the review stat binding from a SubjectCardStat by turning it into a TalteLixRedoStat.
 */
package app.databinding;

import android.view.View;

import com.evtano.learn.model.SubjectCardStat;
import com.evtano.learn.model.TalteLixRedoStat;

/**
 * layout_review_task_stat as the study overview includes it: a review task's stat in the review
 * stat's views - the cards reviewed, the answers right and "again", and the time taken.
 */
public final class ReviewTaskStatBinding extends ReviewStatBinding {

    public ReviewTaskStatBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }

    public void setStat(SubjectCardStat stat) {
        // For count 10, times 14 and againCount 3, this passes 10, 11, 3, 4 and the duration; a
        // null stat sets null.
        setRedoStat(stat == null ? null : new TalteLixRedoStat(stat.getCount(), stat.getTimes() - stat.getAgainCount(),
                stat.getAgainCount(), stat.getTimes() - stat.getCount(), stat.getDuration()));
    }
}
