package androidx.activity

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Navigation helpers of the exam pages. */
object ViewBindingAdapters {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /**
     * Goes back to the page [destinationId] at question [index]: the index is left in the
     * activity's intent (ARG_INDEX), where that page reads it when it shows again.
     */
    @JvmStatic
    fun navigateWithIndex(fragment: Fragment, destinationId: Int, index: Int) {
        fragment.activity?.intent?.putExtra("ARG_INDEX", index)
        findNavController(fragment).popBackStack(destinationId, false)
    }

    /** After the last question of a browsed exam: back to its statistics, whose cards are the answer sheet. */
    @JvmStatic
    fun showAnswerSheet(fragment: Fragment) {
        findNavController(fragment).navigateUp()
    }
}
