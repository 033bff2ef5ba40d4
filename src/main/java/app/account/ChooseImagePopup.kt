/*
 * Shows a bottom-anchored popup with three rows (camera, pick, cancel) whose clicks go to listener
 * objects that each receive the popup itself. onCreateView inflates the layout and builds the
 * binding by hand. onViewCreated then attaches the listeners, so it depends on that binding
 * already existing. The callback target is the screen passed to the constructor or, failing that,
 * the hosting activity, resolved on first use.
 */
package app.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.conversation.BasePopupDialog
import binding.ChooseImageBinding
import com.evtano.learn.R
import ui.click.ActionClickListener
import ui.click.NavigationClickListener
import ui.click.RoutedClickListener
import com.evtano.learn.ui.me.AccountActivity

class ChooseImagePopup(accountActivity: AccountActivity? = null) :
    BasePopupDialog(0, Gravity.BOTTOM, 15) {
    /** The profile screen the rows ask; a popup the system restores asks the screen it is on. */
    val accountActivity: ChooseImageCallback by lazy { accountActivity ?: requireActivity() as AccountActivity }
    /**
     * Assigned only in onCreateView once all three rows are found; because it is lateinit, reading
     * it earlier throws.
     */
    lateinit var _binding: ChooseImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_choose_image, container, false)
        // id always holds the last ID looked up, so a failed lookup names that view: with camera
        // found but cancel missing, id is R.id.cancel and the message names cancel.
        var id = R.id.camera
        val camera = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (camera != null) {
            id = R.id.cancel
            val cancel = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (cancel != null) {
                id = R.id.pick
                val pick = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (pick != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    _binding = ChooseImageBinding(root, camera, cancel, pick)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets the popup itself, so it can reach accountActivity and dismiss the
        // dialog.
        _binding.camera.setOnClickListener(NavigationClickListener(11, this))
        _binding.cancel.setOnClickListener(ActionClickListener(7, this))
        _binding.pick.setOnClickListener(RoutedClickListener(7, this))
    }
}
