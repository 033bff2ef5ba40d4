/*
 * Binds the input layout and, when an "ARG_OBJECT" string is present, wires the close, send-code
 * and confirm clicks and an SMS-code text watcher around that value; an optional "ARG_EXT"
 * prefills the code. It also starts a once-per-second timer of 60 ticks, wrapped in subscribe and
 * completion hooks and consumed by a LambdaObserver. The binding is dropped in onDestroyView, but
 * the timer's observer is kept in a field and disposed only in onDestroy.
 */
package com.evtano.learn.ui.me

import app.account.CallbackDispatcher
import app.account.NavigateBackClick as InputCallback
import app.account.MultiCallback
import app.account.SendCodeClick as SendSmsCodeCallback
import account.SmsCodeTextWatcher
import app.account.MobileSignInClick as VerifyCodeCallback
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.conversation.BaseFragment
import app.callbacks.TaggedDispatcher
import com.evtano.learn.R
import app.databinding.BaseInputBinding
import io.reactivex.rxjava3.internal.disposables.DisposableHelper as Disposables
import io.reactivex.rxjava3.internal.functions.Functions
import app.media.ComponentFactory as MediaCallback
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach as ObservableCallbacks
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as ObservableLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.richtext.ViewClickUtils
import java.util.concurrent.TimeUnit
import app.learn.viewmodel.UserViewModel
import app.util.applySchedulers

class VerifyMobileFragment : BaseFragment(R.layout.fragment_verify_mobile) {
    val viewModel: UserViewModel by activityViewModels()

    var binding: BaseInputBinding? = null

    /**
     * Holds the timer's observer, which is itself the Disposable, so onDestroy can cancel the
     * remaining ticks.
     */
    var disposable: CallbackObserver<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result is nullable, so if it is null the whole block below is skipped, but the timer
        // further down is still started.
        val binding: BaseInputBinding? = androidx.databinding.DataBindingUtil.bind(view)
        this.binding = binding
        binding?.let { binding ->
            val args = arguments
            val inputTextEditText = binding.inputText

            // Without this value no click listener or watcher is attached, and the confirm button
            // keeps its layout state.
            val objectValue = args?.getString("ARG_OBJECT")
            objectValue?.let { value ->
                ViewClickUtils.setClickListener(binding.closeButton, InputCallback(this))
                binding.setText(getString(R.string.send_sms_code_hint_format, value))

                inputTextEditText.addTextChangedListener(SmsCodeTextWatcher(binding))

                // 如果点击“获取验证码”按钮
                ViewClickUtils.setClickListener(binding.titleText, SendSmsCodeCallback(this, value))

                binding.confirmButton.apply {
                    // Confirm starts disabled; the only code here that keeps the binding
                    // afterwards is the text watcher.
                    isEnabled = false
                    ViewClickUtils.setClickListener(this, VerifyCodeCallback(this@VerifyMobileFragment, value, binding))
                }
            }

            // ARG_EXT 如果传入了，那么就赋初始值
            val verifyCode = arguments?.getString("ARG_EXT")
            // This runs after the watcher was added, so the watcher also sees the prefilled code.
            verifyCode?.let { inputTextEditText.setText(it) }
        }

        // 按秒计时的订阅，在 onDestroy 中释放
        val source = ObservableCallbacks(
            ObservableLifecycle(
                Observable
                    .interval(1, TimeUnit.SECONDS).take(60)
                    .subscribeOn(Schedulers.io())
                    .applySchedulers(),
                MultiCallback(
                    4,
                    this,
                ),
                Functions.EMPTY_ACTION
            ),
            Functions.emptyConsumer(),
            Functions.emptyConsumer(),
            TaggedDispatcher(
                26,
                this,
            ),
            Functions.EMPTY_ACTION
        )
        // In LambdaObserver order: CallbackDispatcher(2) gets each tick, MediaCallback(21) gets
        // errors, completion is empty and onSubscribe is empty. Upstream, MultiCallback(4) is the
        // doOnSubscribe hook and TaggedDispatcher(26) is the onComplete hook.
        val observer = CallbackObserver(
            (CallbackDispatcher(
                2,
                this,
            )),
            MediaCallback(
                21,
            ),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // Subscribing starts the countdown at once: ticks 0 to 59 arrive about a second apart,
        // then completion runs the TaggedDispatcher hook.
        source.subscribe(observer)
        disposable = observer
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing stops any ticks still pending; after the 60th tick the stream has already
        // completed.
        disposable?.let { Disposables.dispose(it) }
    }
}
