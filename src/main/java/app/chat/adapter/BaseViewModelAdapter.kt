/*
 * Holds a shared pool of dependency objects and hands them to item providers as each one is
 * registered. The order of calls matters: every object must be added through addDependency or
 * attach before injectDependencies registers a provider, because nothing pushes later additions
 * into providers already set up. Each provider takes only the objects whose types match its
 * fields, and submit and lifecycleOwner let the owning screen feed data and a lifecycle to the
 * list.
 */
package app.chat.adapter

import androidx.lifecycle.LifecycleOwner
import app.audio.AudioPlayer
import app.audio.CardController
import app.audio.EditorListener
import app.audio.QuizCallbacks
import app.audio.TextInput
import app.browse.CardAdapter
import app.quiz.adapter.QuizItemProvider
import app.quiz.adapter.SubChoiceProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.iflytek.speech.SpeechFragment
import com.evtatec.iink.module.ui.EditorViewModel

abstract class BaseViewModelAdapter<T> : BaseProviderMultiAdapter<T>(null) {
    /**
     * Kept for the adapter's lifetime and scanned in insertion order, so when two objects share a
     * type, the one added later wins the field.
     */
    val pendingDependencies = arrayListOf<Any>()

    var lifecycleOwner: LifecycleOwner? = null

    fun injectDependencies(holder: BaseItemProvider<T>) {
        addItemProvider(holder)
        // One object can fill several fields if it implements several of the checked types;
        // providers of any other class are registered but receive nothing.
        when (holder) {
            is CardAdapter -> pendingDependencies.forEach {
                (holder as? CardAdapter)?.run {
                    if (it is CardController) controller = it
                    if (it is AudioPlayer) audioPlayer = it
                    if (it is SpeechFragment) speechFragment = it
                    if (it is EditorViewModel) editorViewModel = it
                }
            }

            is QuizItemProvider -> pendingDependencies.forEach {
                (holder as? QuizItemProvider)?.run {
                    if (it is QuizCallbacks) quizCallback = it
                    if (it is EditorListener) secondaryCallback = it
                    if (it is AudioPlayer) audioPlayer = it
                    if (it is EditorViewModel) editorViewModel = it
                }
            }

            is SubChoiceProvider -> pendingDependencies.forEach {
                (holder as? SubChoiceProvider)?.run {
                    if (it is QuizCallbacks) completeCallback = it
                    if (it is EditorListener) submitCallback = it
                    if (it is TextInput) changeListener = it
                }
            }
        }
    }

    fun addDependency(o: Any) {
        pendingDependencies.add(o)
    }

    /** [owner] as a dependency of the providers; a lifecycle owner also becomes the list's. */
    fun attach(owner: Any) {
        addDependency(owner)
        if (owner is LifecycleOwner) lifecycleOwner = owner
    }

    /** Shows [list] in place of the items (none for null). */
    fun submit(list: List<T>?) = setList(list ?: emptyList())
}
