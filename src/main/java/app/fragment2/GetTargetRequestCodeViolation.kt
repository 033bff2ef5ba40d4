/*
 * Violation describing a read of a fragment's target request code.
 */
package app.fragment2

import androidx.fragment.app.Fragment

class GetTargetRequestCodeViolation(fragment: Fragment) :
    FragmentTargetViolation(1, fragment, "Attempting to get target request code from fragment $fragment")
