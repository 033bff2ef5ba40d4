/*
 * Click handler for a WebFragment: action 0 finishes the host activity, and any other action
 * reloads the page.
 */
package app.conversation

import android.view.View

class WebNavClickListener(webFragment: WebFragment, action: Int) : View.OnClickListener {
    
    private val action: Int = action
    private val owner: WebFragment = webFragment
    
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = owner.activity
                // A detached fragment has no activity, so the click then does nothing.
                if (activity != null) {
                    activity.finish()
                }
            }
            else -> {
                val wv = owner._binding.web
                wv.reload()
                // Resets the scroll total along with the reload, so scroll built up before does
                // not carry over to the reloaded page.
                owner.scrollYTotal = 0.0F
            }
        }
        return
    }
}
