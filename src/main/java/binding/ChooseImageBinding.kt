package binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of popup_choose_image (ChooseImagePopup): its camera, gallery and cancel rows. */
class ChooseImageBinding(
    private val rootView: LinearLayout,
    @JvmField val camera: LinearLayout,
    @JvmField val cancel: LinearLayout,
    @JvmField val pick: LinearLayout,
    kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
