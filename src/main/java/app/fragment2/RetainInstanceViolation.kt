/*
 * Retain-instance violation: set equal to 1 gives the "set" wording, any other value gives "get".
 */
package app.fragment2

import androidx.fragment.app.Fragment

class RetainInstanceViolation(fragment: Fragment, set: Int) :
    FragmentTargetViolation(0, fragment, if (set != 1) "Attempting to get retain instance for fragment $fragment" else "Attempting to set retain instance for fragment $fragment")
