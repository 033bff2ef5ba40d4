/*
 * Hosts a handwriting editor over a quiz question. showQuiz clears the ink, loads the question's
 * images off the main thread and passes the results on, and insertImage binds the editor with an
 * optional background bitmap. The IinkWrap and the EditorViewModel built on it are lazy and last
 * for the whole fragment. The view binding survives view recreation and is dropped only in
 * onDestroy, so every editing call is a no-op before the first onViewCreated or after onDestroy.
 */
package app.conversation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.EditorBindings
import listener.ItemClickListener
import app.databinding.QuizEditorBinding
import app.errors.ErrorConsumer
import app.loader.ImageLoadTask
import app.mapper.TickMapper
import com.evtatec.iink.module.di.IinkWrap
import com.evtatec.iink.module.ui.EditorViewModel
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import java.util.HashSet
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.core.Observable
import com.blankj.utilcode.util.ScreenUtils
import app.util.RxUtils

class DraftFragment : BaseFragment(R.layout.fragment_draft), EditorBindings {

    /**
     * Created on first access through requireContext(), so that first access, which the first use
     * of editorViewModel triggers, must happen while the fragment is attached.
     */
    private val iinkWrap: IinkWrap by lazy { IinkWrap(requireContext()) }
    private var binding: QuizEditorBinding? = null
    private val editorViewModel by lazy {
        EditorViewModel(
            iinkWrap.editor,
            iinkWrap.colorPalette,
            iinkWrap.editorBinding
        )
    }
    /**
     * Being a HashSet, an id recorded twice is stored and deleted once.
     */
    val partIds = HashSet<String>()
    var onEditorReady: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only once per binding; a recreated view reuses the existing binding instead
        // of rebinding, and observes the part state again with its new lifecycle.
        if (binding == null) {
            val b = QuizEditorBinding.bind(view)
            binding = b

            ScreenUtils.getScreenWidth().let { screenWidthPx ->
                with(b.titleText) {
                    layoutParams = layoutParams.apply {
                        // The title gets half the screen width in pixels, truncated: a 1080 px
                        // screen gives 540.
                        width = (screenWidthPx * 0.5).toInt()
                    }
                }
            }
        }
        // A new observer is added with each view's own lifecycle, and the one tied to an earlier
        // view stops when that view's lifecycle is destroyed.
        editorViewModel.partState.observe(
            viewLifecycleOwner,
            PartStateHandler(this@DraftFragment)
        )
    }

    fun showQuiz(quiz: Quiz) {
        binding?.also { b ->
            b.quiz = quiz
            editorViewModel.clearContent()
            val images = quiz.question.imageUrls
            // A null or empty image list binds the editor without a background image.
            if (images.isNullOrEmpty()) {
                insertImage(null)
            } else {
                val context = requireContext()
                val scheduler = Schedulers.io()
                val loaded = RxUtils.decorate(ObservableCreate(ImageLoadTask(18, images, context)).subscribeOn(scheduler))
                val withErrorHandling = ObservableDoOnEach(loaded, Functions.emptyConsumer(), ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                // Follow-up emission 100 ms after the timer starts
                val delayed = ObservableMap(Observable.timer(100L, TimeUnit.MILLISECONDS), TickMapper(14, b))
                // concat subscribes to the timer only after the image stream completes, so the
                // mapped tick follows the loaded items; a load error reaches ErrorConsumer(1) and
                // then PartStateHandler, and the timer never starts.
                RxUtils.decorate(Observable.concat(withErrorHandling, delayed).subscribeOn(scheduler))
                    .subscribe(
                        LambdaObserver(
                            ItemClickListener(18, this),
                            PartStateHandler(this),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                    )
            }
        }
    }

    fun insertImage(image: Bitmap?) {
        binding?.also { b ->
            bindEditor(
                editorViewModel,
                b.toolbarDraft,
                b.editorDraft,
                image,
                null,
                viewLifecycleOwner,
                {},
                onEditorReady
            )
        }
    }

    fun clearImage() {
        binding?.also { b ->
            b.editorDraft.editorView.setImage(null)
            editorViewModel.clearContent()
        }
    }

    /**
     * Returns the retained root when a binding survives from an earlier view, which is why
     * onViewCreated skips setup in that case.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding first turns any later showQuiz, insertImage or clearImage call into
        // a no-op.
        binding = null
        // Part ids recorded during the fragment's life are deleted as it is destroyed, while the
        // editor wrapper is still open.
        editorViewModel.deleteParts(partIds.toList())
        iinkWrap.close()
    }

    /** Called once the editor is bound (an exam resets its split layout then). */
    var callback: (() -> Unit)?
        get() = onEditorReady
        set(value) {
            // insertImage hands over the value held at bind time, so a callback set afterwards
            // does not reach an editor that is already bound.
            onEditorReady = value
        }

    /** Empties the draft for the next question: its background image and its ink. */
    fun clear() = clearImage()

    companion object {
        const val FLAG_DEFAULT = 0
    }
}
