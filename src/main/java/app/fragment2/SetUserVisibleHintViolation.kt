/*
 * Violation recording a user-visible-hint change and the visibility value that was passed.
 */
package app.fragment2

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(fragment: Fragment, isVisibleToUser: Boolean) :
    FragmentException(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment)
