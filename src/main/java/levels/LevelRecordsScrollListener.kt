/*
 * Keeps the level records toolbar colored after the level at the top of the list. On each scroll
 * it reads the first visible LevelRecordItem and compares its levelPos with activity.retryCount,
 * which holds the position whose color the toolbar last took. Positions map onto five colors in
 * turn.
 */
package levels

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListToolbarBinding
import androidx.core.content.ContextCompat
import com.evtano.learn.R
import com.evtano.learn.model.LevelRecordItem
import com.evtano.learn.ui.level.LevelRecordsActivity

class LevelRecordsScrollListener(
    private val binding: ListToolbarBinding,
    private val activity: LevelRecordsActivity,
    ) : RecyclerView.OnScrollListener() {

    // Fades the toolbar to the color of the level now at the top of the list.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager != null && layoutManager is LinearLayoutManager && activity.adapter.items.isNotEmpty()) {
            val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
            val record = activity.adapter.getItem(firstVisibleItemPos) as LevelRecordItem
            val levelPos = record.levelPos
            // Animates only when the top level changes, so repeated scroll events within one level
            // start no new animation.
            if (levelPos != activity.retryCount) {
                val retryColor =
                    ContextCompat.getColor(activity, when(activity.retryCount % 5) {
                        0 -> R.color.green
                        1 -> R.color.blue_dark
                        2 -> R.color.purple
                        3 -> R.color.pink
                        else -> R.color.orange
                    })
                val toColor =
                    ContextCompat.getColor(activity, when(levelPos % 5) {
                        0 -> R.color.green
                        1 -> R.color.blue_dark
                        2 -> R.color.purple
                        3 -> R.color.pink
                        else -> R.color.orange
                    })
                val animatorSet = ObjectAnimator
                    .ofInt(activity._binding.toolbar, "backgroundColor", retryColor, toColor)
                    .apply {
                        duration = 500
                        // ArgbEvaluator blends each color channel separately; without it the
                        // packed color ints would be interpolated as plain numbers.
                        setEvaluator(ArgbEvaluator())
                    }
                animatorSet.start()
                // Storing the new position makes its color the start color of the next transition.
                activity.retryCount = levelPos
            }
        }
    }
}
