/*
 * Click handler that, for action 0, steps the web view back through its history; any other action
 * does nothing.
 */
package app.conversation

import android.view.View

class WebBackClickListener(owner: WebFragment, action: Int) : View.OnClickListener {
    
    private val action: Int = action
    private val owner: WebFragment = owner
    
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val wv = owner._binding.web
                // When the view has no history to go back to, the click is ignored.
                if (wv.canGoBack()) {
                    wv.goBack()
                }
            }
            else -> {
            }
        }
        return
    }
    
}
