/*
 * Calls loadExams(offset, limit) twice on one view model and awaits examState after each call.
 */
package app.callbacks

import androidx.test.core.app.ApplicationProvider
import app.learn.viewmodel.ExamViewModel
import app.learn.viewmodel.loadExams
import media.SignedInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's exams through ExamViewModel.loadExams against the backend stand-in: DispatchAction
 * posts the first page (offset 0) as 4 and a later page as 6, so the list can tell a refresh from
 * a load-more.
 */
@RunWith(RobolectricTestRunner::class)
class ExamListPagesTest {
    @Test
    fun firstPageAndLaterPageArePostedUnderTheirOwnCodes() {
        SignedInBackend().use {
            val viewModel = ExamViewModel(ApplicationProvider.getApplicationContext())
            viewModel.loadExams(0, 10)
            val first = SignedInBackend.await { viewModel.examState.value }
            assertEquals(4, first.loadStatus)
            // The first page must also carry exams, so the signed-in account has some.
            assertTrue(first.data!!.data.isNotEmpty())

            // Cleared so that the next await waits for the second page's post instead of returning
            // the first.
            viewModel.examState.value = null
            viewModel.loadExams(10, 10)
            assertEquals(6, SignedInBackend.await { viewModel.examState.value }.loadStatus)
        }
    }
}
