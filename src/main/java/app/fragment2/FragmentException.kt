package app.fragment2

import androidx.fragment.app.Fragment

/**
 * Base of the fragment strict-mode violations in this package (the library's own Violation has an
 * internal constructor, so these copies need their own base): the fragment involved and a message.
 */
abstract class FragmentException(val fragment: Fragment?, message: String?) : RuntimeException(message)
