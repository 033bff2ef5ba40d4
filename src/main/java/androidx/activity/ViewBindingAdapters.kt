/*
 * Static entry points for bindings and Java callers: navigation goes through the fragment's
 * NavHostFragment controller, and view bindings and question markup are handed on to k_2.u and
 * ui.richtext.parseXml.
 */
package androidx.activity

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Navigation helpers of the exam pages; the quiz items' binding and markup helpers. */
object ViewBindingAdapters {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /**
     * Goes back to the page [destinationId] at question [index]: the index is left in the
     * activity's intent (ARG_INDEX), where that page reads it when it shows again.
     */
    @JvmStatic
    fun navigateWithIndex(fragment: Fragment, destinationId: Int, index: Int) {
        // The index is written before the pop, so the page finds it when it shows again; with no
        // activity or intent the index is dropped, but the pop still runs.
        fragment.activity?.intent?.putExtra("ARG_INDEX", index)
        // Passing false keeps destinationId on the stack and pops only the pages above it, so it
        // becomes the visible page.
        findNavController(fragment).popBackStack(destinationId, false)
    }

    /** After the last question of a browsed exam: back to its statistics, whose cards are the answer sheet. */
    @JvmStatic
    fun showAnswerSheet(fragment: Fragment) {
        findNavController(fragment).navigateUp()
    }

    /** The binding of a bound view (the quiz items'). */
    @JvmStatic
    fun <T : androidx.databinding.ViewDataBinding> bindingOf(view: android.view.View?): T? = k_2.u(view)

    /** A question text read from its markup (the quiz items'). */
    @JvmStatic
    @JvmOverloads
    fun parseXml(subjectId: Long, text: String?, mode: Int = 0, subQuestions: List<com.evtano.learn.model.Question>? = null) =
        ui.richtext.parseXml(subjectId, text, mode, subQuestions)

    /** An answer or explanation's markup as the HTML it shows. */
    @JvmStatic
    fun convert(subjectId: Long, text: String?): String = ui.richtext.parseXml(subjectId, text).content
}
