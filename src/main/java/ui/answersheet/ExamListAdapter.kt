/*
 * Binds each ExamWrap to the exam layout. The background depends on the row's position, and the
 * divider is hidden on the bottom-rounded row. The exam's start time is then formatted into the
 * title.
 */
package ui.answersheet

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.ExamWrap
import app.databinding.ExamBinding
import java.text.SimpleDateFormat
import java.util.Date
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class ExamListAdapter : BaseQuickAdapter<ExamWrap, BaseViewHolder>(R.layout.item_exam, null),
    LoadMoreModule {

    /**
     * Whether the last item gets a rounded bottom background.
     */
    var roundedBottom = false

    override fun i(holder: BaseViewHolder, item: ExamWrap) {
        val binding = androidx.activity.k_2.u(holder.itemView) as ExamBinding? ?: return
        val position = holder.layoutPosition

        val backgroundId: Int
        val hide: Boolean
        // Position 0 is checked first, so with a single item the row gets the top background even
        // when roundedBottom is set.
        if (position == 0) {
            backgroundId = R.drawable.bg_round_top_normal
            hide = false
        } else if (position == n() - 1 && roundedBottom) {
            backgroundId = R.drawable.bg_round_bottom_normal
            hide = true
        } else {
            backgroundId = R.color.white
            hide = false
        }
        binding.rootLayout.setBackgroundResource(backgroundId)
        // INVISIBLE hides the divider but keeps its space, so row heights stay equal.
        binding.dividerView.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.setExamWrap(item)

        // startTime is scaled by 1000 for Date, so a value of 90 becomes 90000 ms.
        val startTime = item.exam.startTime * 1000
        // Date formats are cached per pattern.
        // Uses the default locale and time zone.
        val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeStr = format.format(Date(startTime))
        // The formatted time fills the argument of the exam_time_format string.
        binding.setTitle(l().getString(R.string.exam_time_format, timeStr))
    }
}
