/*
 * Builds a diagnostic screen. On creation it writes manufacturer, model, SDK, screen size and
 * density figures into an edit text and the error log, attaches a keyboard dialog to a second
 * field, and lets a test button run a media Flowable on the io scheduler. Two separate IinkWrap
 * instances, each with its own editor view model, are created lazily, and onDestroy closes both
 * wraps.
 */
package com.evtano.learn.ui.common

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.activity.viewModels
import app.audio.EditorBindings
import app.conversation.BaseActivity
import l8.ErrorLogger
import app.databinding.EditorFormBinding
import app.keyboard.InnerKeyboardDialog
import app.keyboard.bind
import app.learn.viewmodel.ExamViewModel
import app.media.MediaSource
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.iflytek.speech.RecognizeFragment
import com.evtatec.iink.module.di.IinkWrap
import com.evtatec.iink.module.ui.EditorViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableSubscriber
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Subscription
import ui.richtext.setOnClick

@SuppressLint("SetTextI18n", "CheckResult")
class DebugActivity : BaseActivity(), EditorBindings {
    private val binding by lazy {
        EditorFormBinding.inflate(layoutInflater)
    }
    private val examViewModel by viewModels<ExamViewModel>()
    /**
     * Built on first access; editorViewModel reads this wrap's editor, palette and binding, so
     * reading editorViewModel also creates this wrap.
     */
    private val iinkWrap by lazy {
        IinkWrap(this)
    }
    private val editorViewModel by lazy {
        EditorViewModel(iinkWrap.editor, iinkWrap.colorPalette, iinkWrap.editorBinding)
    }

    /**
     * A second, separate IinkWrap instance, so secondEditorModel is given this wrap's editor,
     * palette and binding rather than the first wrap's.
     */
    private val secondIinkWrap by lazy {
        IinkWrap(this)
    }
    private val secondEditorModel by lazy {
        EditorViewModel(secondIinkWrap.editor, secondIinkWrap.colorPalette, secondIinkWrap.editorBinding)
    }

    /**
     * Created only when first read; its speech listener receives this activity, so the fragment
     * keeps a reference back to it.
     */
    private val recognizeFragment by lazy {
        RecognizeFragment().apply {
            setSpeechListener(SpeechResultListener(this@DebugActivity))
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        setContentView(binding.root)
        // The model is trimmed and then has every whitespace run removed, so "Pixel 7 " becomes
        // "Pixel7", and a null model gives an empty string; density values come from the system
        // resources, not this activity's configuration.
        val sysInfo = "Manufacturer=${Build.MANUFACTURER},Model=${Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: ""},isTablet=${DeviceUtils.isTablet()}\n" +
                "SDKVersionName=${Build.VERSION.RELEASE},SDKVersionCode=${Build.VERSION.SDK_INT}\n" +
                "Screen=${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}\nDensity=${Resources.getSystem().displayMetrics.density},isPortrait=${ScreenUtils.isPortrait()}\n"+
                "getScreenDensityDpi=${Resources.getSystem().displayMetrics.densityDpi},getScreenXDpi=${Resources.getSystem().displayMetrics.xdpi},getScreenYDpi=${Resources.getSystem().displayMetrics.ydpi}\n"
        binding.editText.setText(sysInfo)
        ErrorLogger.log("SysInfo\n$sysInfo")
        binding.apply {
            // Lets the result text scroll inside its own view once it is longer than the view's
            // height.
            asrLayout.resultText.movementMethod = ScrollingMovementMethod()

            et2.bind(InnerKeyboardDialog(this@DebugActivity), null, null)
            test.setOnClick {
                // MediaSource(22) supplies the emissions; BUFFER queues every item if the
                // subscriber falls behind, and subscription and delivery both run on io threads.
                Flowable.create(MediaSource(22), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : FlowableSubscriber<Any?> {
                        override fun onSubscribe(s: Subscription) {
                            // Requests unbounded demand, so buffered items are delivered without
                            // waiting for further request calls.
                            s.request(Long.MAX_VALUE)
                        }

                        override fun onNext(t: Any?) {
                        }

                        override fun onError(t: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
            }
        }
    }

    /**
     * Both wraps are released here; because they are lazy, reading them here first creates any
     * wrap that was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        iinkWrap.close()
        secondIinkWrap.close()
    }
}
