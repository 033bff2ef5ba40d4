/*
 * Shows a line of text in a dialog the user cannot dismiss, so whoever shows it must also dismiss
 * it. The binding is created in onCreateView and receives the text in onViewCreated, which relies
 * on that order.
 */
package app.conversation

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import app.utils.ScreenUtils
import com.evtano.learn.R
import app.databinding.LoadingTextBinding as ViewLoadingBinding

class LoadingDialog(private val text: String?) : BaseDialogFragment() {

    lateinit var _binding: ViewLoadingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.view_loading,
                container,
                false
            ).let { _binding = it as ViewLoadingBinding
                _binding.root }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.text = text
    }

    /**
     * Sizes the window from the screen width: the width is four fifths of it and the height half
     * of that, so a 1080 pixel screen gives 864 by 432.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply{
            window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                attributes?.apply {
                    gravity = Gravity.CENTER
                    ScreenUtils.screenWidth().times(4).div(5).apply {
                        width = this
                        height = this.div(2)
                    }
                    // Assigning the edited attributes back to the window is what makes the new
                    // size and gravity take effect.
                    attributes = this@apply

                }

            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it, so back never closes the dialog.
            setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }

    }

}
