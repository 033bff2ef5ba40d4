/*
 * Strict-mode violation for a fragment added through the <fragment> tag, or reused with a previous
 * ID.
 */
package app.fragment2

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagViolation : FragmentException {

    constructor(fragment: Fragment?, container: ViewGroup?) : super(
        fragment,
        "Attempting to use <fragment> tag to add fragment $fragment to container $container"
    )

    constructor(fragment: Fragment, previousFragmentId: String) : super(
        fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")

}
