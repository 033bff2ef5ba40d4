/*
 * Builds the screen where a code is entered for a phone number taken from the fragment arguments,
 * and runs a 60-tick, once-per-second countdown. onViewCreated wires the input, submit and resend
 * listeners to the binding, observes the activity-scoped UserViewModel and then starts the
 * countdown. BindMobileCountdownObserver and BindMobileResultObserver receive both LiveData
 * results and the countdown's ticks and completion. The countdown observer is kept in
 * countdownDisposable so that onDestroy can cancel it.
 */
package com.evtano.learn.ui.me

import app.account.BindMobileCountdownObserver
import app.account.BindMobileResultObserver
import app.account.MultiCallback
import account.SmsCodeTextWatcher
import app.conversation.BaseFragment
import app.databinding.SearchBarBinding as FragmentBindMobileBinding
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.evtano.learn.R
import io.reactivex.rxjava3.internal.disposables.DisposableHelper as Disposables
import app.media.ComponentFactory as MediaFilter
import io.reactivex.rxjava3.internal.functions.Functions
import listeners.ResendClickListener
import listeners.SendCodeClickListener
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach as ObservableDoOnComplete
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as ObservableDoOnSubscribe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import java.util.concurrent.TimeUnit
import app.learn.viewmodel.UserViewModel
import app.util.RxUtils as NumberFormatter

class BindMobileFragment : BaseFragment(R.layout.fragment_bind_mobile) {

    val viewModel: UserViewModel by activityViewModels()
    var binding: FragmentBindMobileBinding? = null
    /**
     * LambdaObserver is itself the disposable handle of the chain, so disposing it cancels the
     * interval.
     */
    private var countdownDisposable: CallbackObserver<*>? = null

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy, not onDestroyView, so the countdown ends only with the fragment.
        // DisposableHelper.dispose accepts the observer because LambdaObserver extends
        // AtomicReference<Disposable>.
        countdownDisposable?.let { Disposables.dispose(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ViewDataBinding.p0(view, R.layout.fragment_bind_mobile, null) as FragmentBindMobileBinding?

        // Display hint from arguments
        val phoneNumber = arguments?.getString("ARG_OBJECT") ?: ""

        binding?.let { binding ->
            binding.label.text = getString(R.string.sms_code_has_send_hint_format, phoneNumber)
            // The watcher gets the whole binding rather than only the input view.
            binding.input.addTextChangedListener(SmsCodeTextWatcher(binding))

            binding.submitButton.apply {
                isEnabled = false
                setOnClickListener(SendCodeClickListener(this@BindMobileFragment, phoneNumber, binding, 2))
            }

            binding.hintText.setOnClickListener(ResendClickListener(3, this@BindMobileFragment, phoneNumber))
        }

        // Both observers are bound to viewLifecycleOwner, so they stop receiving results once the
        // view is destroyed.
        viewModel.verifyCodeResult.observe(viewLifecycleOwner, BindMobileResultObserver(this))
        viewModel.updateResult.observe(viewLifecycleOwner, BindMobileCountdownObserver(this))

        startCountdown()
    }

    /**
     * The chain ticks once per second, subscribed on Schedulers.io(). It wraps the ticks with a
     * subscribe hook and a complete hook, and delivers each tick to a CallbackObserver.
     */
    fun startCountdown() {
        // take(60) emits ticks 0 through 59 and then completes, about 60 seconds after
        // subscription. The source is subscribed on the io scheduler and then passed through
        // NumberFormatter.applySchedulers.
        val countdownObservable = NumberFormatter.applySchedulers(
            Observable.interval(1, TimeUnit.SECONDS).take(60)
                .subscribeOn(Schedulers.io())
        )

        val emptyAction = Functions.EMPTY_ACTION
        // MultiCallback(0, this) runs when the chain is subscribed, and the empty action is the
        // dispose hook.
        val withSubscribeHook = ObservableDoOnSubscribe(countdownObservable, MultiCallback(0, this), emptyAction)
        val emptyConsumer = Functions.emptyConsumer<Any>()
        // doOnEach takes onNext, onError, onComplete and onAfterTerminate in that order, so
        // BindMobileResultObserver(this) runs only after all 60 ticks.
        val withCompleteHook = ObservableDoOnComplete(
            withSubscribeHook,
            emptyConsumer,
            emptyConsumer,
            BindMobileResultObserver(this),
            emptyAction
        )
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order, so each
        // tick goes to BindMobileCountdownObserver and an error goes to MediaFilter(21).
        val observer = CallbackObserver(BindMobileCountdownObserver(this), MediaFilter(21), emptyAction, Functions.emptyConsumer())
        withCompleteHook.subscribe(observer)
        // The handle is stored after subscribe has run, so it always refers to a live
        // subscription.
        countdownDisposable = observer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views between onDestroyView and the next onViewCreated.
        binding = null
    }

}
