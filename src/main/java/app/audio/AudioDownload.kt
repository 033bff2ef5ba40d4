/*
 * Downloads a url into a temporary file, moves it to the target and emits the target file once.
 * The temporary file is held in a Ref, which is replaced by the file the download returns.
 */
package app.audio

import app.util.AppState
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The audio player's download (QuizAnswerListener(tempRef, url, target, 0) in the player; that
 * class's other roles need the quiz cards, which can't be built yet): downloads to the temporary
 * file first and renames it to the target only after the download returns, so a partial file is
 * never at the target path.
 */
class AudioDownload(private val owner: Any, private val view: Any, private val quiz: Any, val kind: Int) :
    ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        @Suppress("UNCHECKED_CAST")
        val tempRef = owner as Ref.ObjectRef<File>
        val url = view as String
        val audio = quiz as File
        // A temporary file left from an earlier run is deleted before downloading again.
        if (tempRef.element.exists()) tempRef.element.delete()
        tempRef.element = AppState.downloadFile(url, tempRef.element.path, null)
        tempRef.element.renameTo(audio)
        emitter.onNext(audio)
    }
}
