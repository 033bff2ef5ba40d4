package app.base

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments (LoadingDialog): a DialogFragment whose subclasses build
 * their own content view and dialog window.
 */
abstract class BaseDialogFragment : DialogFragment()
