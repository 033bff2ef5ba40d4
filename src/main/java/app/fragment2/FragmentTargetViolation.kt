/*
 * Common base that passes the fragment and message to FragmentException.
 */
package app.fragment2

import androidx.fragment.app.Fragment

abstract class FragmentTargetViolation(kind: Int, fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
