/*
 * Looks up the profile screen's views once, at construction, so a missing id fails there rather
 * than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtano.learn.R

/** The profile screen's views (activity_profile): back, the stage list and the update button. */
class ActivityProfileBinding private constructor(val root: View) {
    val back: View = root.findViewById(R.id.back)
    val stageList: RecyclerView = root.findViewById(R.id.stage_list)
    val update: Button = root.findViewById(R.id.update)

    init {
        // Lays the stage list out two per row, so callers need not set a layout manager.
        stageList.layoutManager = GridLayoutManager(root.context, 2)
    }

    companion object {
        /**
         * The view is inflated with no parent, so the layout_ attributes on the XML root are
         * ignored.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityProfileBinding(inflater.inflate(R.layout.activity_profile, null))
    }
}
