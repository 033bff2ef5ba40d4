/*
 * A web fragment for video screens: it hides the bottom bar, forwards taps to a VideoActivity
 * host, and, when the launching intent carries ARG_OBJECT, adds a LevelFragment and starts its
 * level from that intent.
 */
package app.conversation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evtano.learn.ui.common.VideoActivity
import levels.LevelFragment

class VideoWebFragment : WebFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Taps are dropped when the host is any other activity.
     */
    override fun onTapped() {
        if(activity is VideoActivity) {
            (activity as VideoActivity).handleTap()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomBarVisible(this, false)
        val intent = activity?.intent
        // With no activity or no ARG_OBJECT extra, no LevelFragment is added.
        if (intent != null && intent.getSerializableExtra("ARG_OBJECT") != null) {
            val levelFragment =
                LevelFragment()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(levelFragment, "level")
            transaction.commit()
            // initialStartLevel runs on the main thread 3000 ms after the commit, using the intent
            // read when the view was created.
            Handler(Looper.getMainLooper())
                .postDelayed({
                                 levelFragment.initialStartLevel(intent)
                             }, 3000)
        }
    }
}
