/*
 * Violation describing a read of a fragment's target fragment.
 */
package app.fragment2

import androidx.fragment.app.Fragment

class GetTargetFragmentViolation(fragment: Fragment) :
    FragmentTargetViolation(1, fragment, "Attempting to get target fragment from fragment $fragment")
