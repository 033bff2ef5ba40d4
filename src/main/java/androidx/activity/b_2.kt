/*
 * Runnable that keeps one integer and one target object, and on each run() picks an action by that
 * integer and casts the target to the type the action needs. If the pairing is wrong, run() fails
 * with ClassCastException. The longest branch loads emoji font metadata: it fetches font info,
 * builds a Typeface, memory-maps the font file into a MetadataRepo, reports success or failure to
 * the loader's callback under the loader's lock, and then cleans up. The other branches send a
 * player-released analytics event, release a DRM session, run animations, dismiss a keyboard
 * dialog, refresh list items or scroll position, zoom an image, show a quiz, or attach tabs to a
 * pager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.activity

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.MetadataRepo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.event.BlankRefreshEvent as ItemPayload
import app.conversation.ConversationFragment
import app.keyboard.InnerKeyboardDialog
import app.taltelix.SubQuizFragment as TabsFragment
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evtatec.iink.uireferenceimplementation.LayerView
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.exam.ExamFragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector as a0_2
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.util.ListenerSet
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.lang.ref.Reference
import java.nio.ByteBuffer
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod as z
import com.evtatec.iink.uireferenceimplementation.SmartGuideView as EditorListener

/** Runs one of several small tasks, picked by [classId], on [target]. */
class b_2(val classId: Int, val target: Any) : Runnable {

    /**
     * Each branch casts target afresh on every call. Any classId outside 0 to 13, negative ones
     * included, falls through to the last branch.
     */
    override fun run() {
        when (classId) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> (target as ComponentDialog).onBackPressed()
            2 -> {
                val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // The callback is read under the same lock the later delivery uses. When no
                // callback is set, the whole fetch is skipped and cleanUp() is not called.
                synchronized(loader.mLock) {
                    if (loader.mCallback == null) {
                        return
                    }
                }
                try {
                    // A throw from retrieveFontInfo() goes to the catch block below and reaches
                    // the callback through onFailed().
                    val fontInfo: FontsContractCompat.FontInfo = loader.retrieveFontInfo()
                    val resultCode: Int = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.mLock) {}
                    }
                    // Any nonzero code becomes a RuntimeException, so the catch block reports it
                    // as a failure carrying the code in its message.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The nested try/finally pairs each beginSection with its own endSection,
                    // inner first. This keeps the trace sections balanced even when opening the
                    // file or building the repo throws.
                    val metadataRepo: MetadataRepo = try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context: Context = loader.mContext
                        // The Typeface is built from this single FontInfo with no cancellation
                        // signal and style 0.
                        val typeface: Typeface? = TypefaceCompat.createFromFontInfo(context, null, arrayOf(fontInfo), 0)
                        // The font file at fontInfo.uri is memory-mapped. A null result, or a null
                        // typeface, stops the load with "Unable to open file."
                        val buffer: ByteBuffer? = TypefaceCompatUtil.mmap(loader.mContext, null, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo.create(typeface, buffer)
                        } finally {
                            TraceCompat.endSection()
                        }
                    } finally {
                        TraceCompat.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading. onLoaded runs while the lock is still held.
                    synchronized(loader.mLock) {
                        val callback = loader.mCallback
                        if (callback != null) {
                            callback.onLoaded(metadataRepo)
                        }
                    }
                    // cleanUp() runs after delivery on both the success and failure paths.
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loader.mLock) {
                        val callback = loader.mCallback
                        if (callback != null) {
                            callback.onFailed(throwable)
                        }
                    }
                    loader.cleanUp()
                }
            }
            3 -> {
                val owner: a0_2 = target as a0_2
                // The event time is computed once and shared by the notification lambda. The event
                // is sent before listeners.release(), so the listeners are still registered when
                // it is dispatched.
                val event: AnalyticsListener.EventTime = owner.generateCurrentPlayerMediaPeriodEventTime()
                owner.sendEvent(event, 1028, ListenerSet.Event<AnalyticsListener> { it.onPlayerReleased(event) })
                owner.listeners.release()
            }
            4 -> (target as androidx.media3.exoplayer.drm.DefaultDrmSession).release(null)
            5 -> (target as z).maybeFinishPrepare()
            6 -> (target as androidx.media3.ui.DefaultTimeBar).stopScrubbing(false)
            7 -> {
                val editorListener: EditorListener = target as EditorListener
                // The animation starts now, and delayedRunnable is scheduled to run 2000 ms later.
                editorListener.animator.start()
                editorListener.runDelayed(editorListener.delayedRunnable, 2000L)
            }
            8 -> LayerView.a(target as LayerView)
            9 -> {
                val innerKeyboardDialog: InnerKeyboardDialog = target as InnerKeyboardDialog
                // The edit text is held only through a Reference. A null reference, a cleared one,
                // and an unfocused field are all treated as not focused.
                val reference: Reference<*>? = innerKeyboardDialog.targetEditText
                val view = reference?.get() as InnerEditText?
                val focused = view != null && view.isFocused
                // The dialog is dismissed only while it is showing. For example, a field that lost
                // focus with the dialog open causes a dismiss, while a focused field leaves the
                // dialog up.
                if (!focused && innerKeyboardDialog.isShowing) {
                    innerKeyboardDialog.dismiss()
                }
            }
            10 -> {
                val cardFragment: CardFragment = target as CardFragment
                val position = cardFragment.currentPosition()
                // The change is sent with a payload, so RecyclerView can pass it to the partial
                // onBindViewHolder overload instead of doing a full rebind.
                cardFragment.adapter.notifyItemChanged(position, ItemPayload())
            }
            11 -> {
                val conversationFragment: ConversationFragment = target as ConversationFragment
                var linearLayoutManager: LinearLayoutManager? = null
                // A null binding, a missing RecyclerView, or a layout manager that is not linear
                // leaves the list untouched.
                val layoutManager: RecyclerView.LayoutManager? = conversationFragment.binding?.recyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    linearLayoutManager = layoutManager
                }
                if (linearLayoutManager != null) {
                    // With the last item visible, stackFromEnd is set false and no scroll is
                    // made; otherwise it is set true and the list is moved to the item index
                    // from k_2.x at offset 0.
                    if (linearLayoutManager.findLastVisibleItemPosition() + 1 >= linearLayoutManager.itemCount) {
                        linearLayoutManager.setStackFromEnd(false)
                    } else {
                        linearLayoutManager.setStackFromEnd(true)
                        linearLayoutManager.scrollToPositionWithOffset(k_2.x(conversationFragment.adapter.items), 0)
                    }
                }
            }
            12 -> {
                val imageView: SubsamplingScaleImageView = target as SubsamplingScaleImageView
                // The image is fitted to 80% of the view on its tighter axis. Example: a 1000x2000
                // view with a 500x500 source gives width 1.6 and height 3.2, so the scale is 1.6.
                var widthScale: Float = imageView.getWidth() * 0.8f / imageView.getSWidth()
                val heightScale: Float = imageView.getHeight() * 0.8f / imageView.getSHeight()
                if (widthScale > heightScale) {
                    widthScale = heightScale
                }
                val animationBuilder: SubsamplingScaleImageView.AnimationBuilder? = imageView.animateScale(widthScale)
                // A null builder means no animation is started.
                if (animationBuilder != null) {
                    animationBuilder.start()
                }
            }
            13 -> {
                val examFragment: ExamFragment = target as ExamFragment
                // The quiz returned by getCurrentQuiz() is handed to draftFragment as it is.
                examFragment.draftFragment.showQuiz(examFragment.getCurrentQuiz())
            }
            else -> {
                // This branch handles every classId from 14 upward and every negative one.
                val tabsFragment: TabsFragment = target as TabsFragment
                val mediator: TabLayoutMediator? = tabsFragment.mediator
                if (mediator != null) {
                    // Attachment happens at most once; a mediator already attached is left
                    // untouched. The ViewPager2 must have its adapter set before attaching, or
                    // attach() throws.
                    if (!mediator.isAttached) {
                        mediator.attach()
                    }
                }
            }
        }
    }
}
