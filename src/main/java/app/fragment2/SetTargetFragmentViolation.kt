/*
 * Violation for setting a target fragment; its message names the target, the request code and the
 * fragment.
 */
package app.fragment2

import androidx.fragment.app.Fragment

class SetTargetFragmentViolation(fragment: Fragment, targetFragment: Fragment, requestCode: Int) :
    FragmentTargetViolation(1, fragment, "Attempting to set target fragment " + targetFragment
            + " with request code " + requestCode
            + " for fragment " + fragment)
