/*
 * Sets up the sign-in screen. It has a close button, a mobile field with MobileSignInTextWatcher,
 * and a send-code button that starts disabled. Two ranges of agreementText become links that open
 * WebActivity. Each time the view is created, it also shows a non-cancelable agreement dialog with
 * its own two links and buttons that receive the dialog. Sign-in results from the activity-scoped
 * UserViewModel are dispatched to SignInResultDispatcher.
 */
package com.evtano.learn.ui.me

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.account.AgreePrivacyClick
import app.account.CloseDialogClick
import app.account.DismissDialogClick
import app.account.FinishActivityOnClick
import account.MobileSignInTextWatcher
import app.account.CallbackDispatcher as SignInResultDispatcher
import app.conversation.BaseFragment
import app.databinding.PrivacyDialogBinding as FragmentMobileSignInBinding
import app.databinding.BaseAgreementBinding as LayoutAgreementBinding
import app.learn.viewmodel.UserViewModel
import com.evtano.learn.R
import com.evtano.learn.ui.common.WebActivity
import ui.richtext.ViewClickUtils
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class MobileSignInFragment : BaseFragment(R.layout.fragment_mobile_sign_in) {

    val viewModel: UserViewModel by activityViewModels()

    var binding: FragmentMobileSignInBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ViewDataBinding.p0(view, R.layout.fragment_mobile_sign_in, null) as FragmentMobileSignInBinding?
        binding?.let { binding ->
            ViewClickUtils.onClick(binding.closeButton, FinishActivityOnClick(this))
            binding.mobileEdit.addTextChangedListener(MobileSignInTextWatcher(binding))
            binding.sendCodeButton.run {
                isEnabled = false
                // The click handler receives both the binding and the fragment.
                ViewClickUtils.onClick(this, AgreePrivacyClick(binding, this@MobileSignInFragment))
            }
            binding.agreementText.run {
                // The offsets index into the text the layout already holds, so they must be
                // updated whenever that text changes.
                setClickableLink(this, 7, 15, "https://www.studyapp.example/service.html", getString(R.string.terms_of_service))
                setClickableLink(this, 16, 22, "https://www.studyapp.example/privacy.html", getString(R.string.privacy_policy))
            }
        }
        // Uses viewLifecycleOwner as lifecycle owner, so the observer lives only as long as the view.
        viewModel.verifyCodeResult.observe(viewLifecycleOwner, SignInResultDispatcher(0, this))

        // Inflated without a parent, because the dialog builder attaches the view.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_agreement, null)

        // Because the dialog is not cancelable, back and outside taps do not close it, so only
        // okButton or cancelButton can.
        val alertDialog = AlertDialogBuilder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .show()

        val dialogBinding = ViewDataBinding.p0(dialogView, R.layout.layout_agreement, null) as LayoutAgreementBinding

        dialogBinding.apply {
            // The text is set before the links are added, because setClickableLink spans whatever
            // text the view currently holds, and a later text change would drop the spans.
            agreementText.text = getString(R.string.agreement_content,"　")
            agreementText.run {
                // Each call builds on the view's current text, so the span from the first call is
                // carried into the second.
                setClickableLink(this, 54, 60, "https://www.studyapp.example/service.html", getString(R.string.terms_of_service))
                setClickableLink(this, 61, 67, "https://www.studyapp.example/privacy.html", getString(R.string.privacy_policy))
            }
            ViewClickUtils.onClick(okButton, DismissDialogClick(alertDialog))
            ViewClickUtils.onClick(cancelButton, CloseDialogClick(alertDialog))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Makes the text between start and end (clamped to the text length) a link that opens url in WebActivity.
    fun setClickableLink(view: TextView, start: Int, end: Int, url: String, title: String) {
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString.valueOf(view.text).apply {
            val len = view.length()
            // An example of the clamp: with start 54, end 60 and a text of length 57, the span
            // covers 54 to 57. If the text has length 50, both offsets clamp to 50 and the span is
            // empty.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(WebActivity.createIntent(requireContext(), url, title))
                    }
                },
                if (start>len) len else start,
                if (end>len) len else end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The view shows the text only once it is assigned back.
        view.text = spannableString
    }


}
