/*
 * findNavController throws IllegalStateException when the fragment is not inside a
 * NavHostFragment; navigateUp's result is dropped.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Goes back to the page before this one in its navigation graph. */
fun Fragment.navigateBack() {
    NavHostFragment.findNavController(this).navigateUp()
}
