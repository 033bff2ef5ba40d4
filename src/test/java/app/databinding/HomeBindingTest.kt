package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.evtano.learn.R
import com.evtano.learn.model.TaskSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The home screen's layout, inflated from res, is bound through the app's DataBinderMapperImpl
 * (found by its root tag), and a task summary set on it reaches the text of its included summary
 * layout once the main looper runs the pending bindings.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBindingTest {

    @Test
    fun taskSummaryIsShownInTheIncludedLayout() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = DataBindingUtil.inflate<DashboardBinding>(
            inflater, R.layout.fragment_home, FrameLayout(inflater.context), false)
        assertTrue(binding is HomeBinding)

        // 5 tasks, 2 done, a 4-day streak.
        binding.taskSummary = TaskSummary(4, 2, 5, 1)
        val summary = (binding as HomeBinding).taskSummaryBinding as TaskSummaryBinding2
        assertEquals("", summary.todoCountView.text.toString())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", summary.todoCountView.text.toString())
        assertEquals("2", summary.finishCountView.text.toString())
        assertEquals(View.VISIBLE, summary.streakLayout.visibility)
        assertEquals(binding, DataBindingUtil.getBinding<DashboardBinding>(binding.root))
    }
}
