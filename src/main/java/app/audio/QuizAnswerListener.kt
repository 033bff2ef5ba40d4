/*
 * Serves three unrelated callbacks and casts the constructor arguments to different types in each.
 * A choice-list tap records an answer. The RxJava consumer either binds the ask view or sets up
 * the drawing editor, depending on kind. The Observable source downloads an audio file. Each role
 * must be constructed with matching argument types, because every method casts owner, view and
 * quiz without checks and a mismatch throws ClassCastException.
 */
package app.audio

import android.graphics.Bitmap
import android.view.View
import bindings.QuizAskItemBinding
import app.databinding.QuizEditorBinding as QuizDrawItemBinding
import com.evtano.learn.model.Quiz
import app.util.AppState
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import io.reactivex.rxjava3.core.ObservableOnSubscribe as EmitterSource
import io.reactivex.rxjava3.core.ObservableEmitter
import option.ChoiceAdapter
import app.event.HighlightEvent as HighlightPayload
import quickadapter.QuickAdapter
import quizcard.AskQuizProvider
import quizcard.ChoiceQuizProvider
import quizcard.DrawQuizAdapter
import quizcard.DrawQuizProvider
import quizcard.EditorSaveCallback
import java.io.File

class QuizAnswerListener(
    private val owner: Any,
    private val view: Any,
    private val quiz: Any,
    val kind: Int
): ItemClickListener, ValueConsumer<Any>, EmitterSource<Any?> {

    /**
     * Here owner is the Quiz, view is the ChoiceQuizProvider and quiz is the ChoiceAdapter.
     */
    override fun onItemClick(adapter: QuickAdapter, view: View, position: Int) {
        val quizItem = owner as Quiz
        val provider = this.view as ChoiceQuizProvider
        val choiceAdapter = quiz as ChoiceAdapter

        // After the quiz has been checked, taps change nothing.
        if(!quizItem.hasCheck) {
            // selectAt returns the data for the tapped row, which the provider turns into an
            // answer and submits.
            val data = choiceAdapter.selectAt(position)

            provider.submitAnswer(
                provider.buildAnswer(data)
            )

            //Rebind adapter highlights
            choiceAdapter.notifyItemRangeChanged(
                0,
                choiceAdapter.itemCount,
                HighlightPayload(0)
            )
        }
    }

    override fun accept(t: Any) {
        // Kind 2 binds the ask view and ignores t; any other kind needs t to be a Bitmap.
        when(kind){
            2->{
                val provider = owner as AskQuizProvider
                val itemBinding = view as QuizAskItemBinding
                val quizItem = quiz as Quiz

                //Ask view.
                provider.bindAskView(itemBinding, quizItem)

                // The ask listener is optional; when it is unset, the view is only bound.
                provider.askListener?.onAsk()
            }
            else->{
                val provider = owner as DrawQuizProvider
                val itemBinding = view as QuizDrawItemBinding
                val quizItem = quiz as Quiz

                val bitmap = t as Bitmap

                val question = provider.providerAdapter()

                // The editor is set up only when the provider's adapter is a DrawQuizAdapter and
                // editorViewModel is non-null; otherwise the bitmap goes unused.
                if(question is DrawQuizAdapter) {
                    provider.editorViewModel?.let {

                        // Passes the user's earlier drawPath when the quiz has one, the adapter's
                        // drawMode, and a save callback tied to the provider.
                        DrawingEditorBinder.EditorHelper.setupEditor(
                            provider,
                            it,
                            itemBinding.toolbar,
                            itemBinding.editor,
                            bitmap,
                            quizItem.userAnswer?.drawPath,
                            question.drawMode,
                            EditorSaveCallback(provider),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Here owner is an ObjectRef holding the temp file, view is the URL string and quiz is the
     * destination file.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>){
        @Suppress("UNCHECKED_CAST")
        val tempRef = owner as kotlin.jvm.internal.Ref.ObjectRef<File>//temp file
        val url = view as String //url
        val audio = quiz as File //dst file

        // Any leftover temp file is removed before downloading into its path.
        if(tempRef.element.exists())
            tempRef.element.delete()

        // The ref's element is replaced by the file that downloadFile returns, so anyone holding
        // the same ref sees that file.
        tempRef.element = AppState.downloadFile(url, tempRef.element.path, null)

        // The download is renamed onto the destination, and the destination File is emitted as the
        // single value.
        tempRef.element.renameTo(audio)
        emitter.onNext(audio)
    }
}
