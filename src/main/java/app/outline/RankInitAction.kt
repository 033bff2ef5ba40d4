/*
 * Callable action that passes its RankInitFragment to k_2.s when invoked.
 */
package app.outline

import androidx.activity.k_2
import com.evtano.learn.ui.course.RankInitFragment

/**
 * 排名设置返回时执行的动作
 */
class RankInitAction(private val fragment: RankInitFragment) : () -> Unit {
    override fun invoke() {
        k_2.s(fragment)
    }
}
