package ui.clicklisteners

import android.view.View

/**
 * Click listeners built as AdapterClickListener(kind, target, extra): kind picks the branch, which
 * casts target and extra to the types that built it; each caller adds the branch of its kind.
 */
class AdapterClickListener(private val kind: Int, private val target: Any, private val extra: Any?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            else -> throw IllegalArgumentException("AdapterClickListener: no click of kind $kind")
        }
    }
}
