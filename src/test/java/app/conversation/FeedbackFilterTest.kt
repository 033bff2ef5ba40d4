package app.conversation

import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.evtano.learn.model.FeedbackCount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback browser's subject chips: the chosen subjects reach the browser as "id,id", none as null. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFilterTest {
    @Test
    fun chosenSubjectsReachTheBrowser() {
        val adapter = FeedbackFilterAdapter()
        val keywords = ArrayList<String?>()
        adapter.keywordCallback = object : KeywordCallback {
            override fun onKeywordChanged(keyword: String?) {
                keywords.add(keyword)
            }
        }
        val chip = CheckBox(ApplicationProvider.getApplicationContext())
        val english = FeedbackCount(3, "English", 1)
        val math = FeedbackCount(2, "Math", 2)
        FeedbackCountCheckListener(adapter, english).onCheckedChanged(chip, true)
        FeedbackCountCheckListener(adapter, math).onCheckedChanged(chip, true)
        FeedbackCountCheckListener(adapter, english).onCheckedChanged(chip, false)
        FeedbackCountCheckListener(adapter, math).onCheckedChanged(chip, false)
        assertEquals(listOf("3", "2,3", "2", null), keywords)
    }
}
