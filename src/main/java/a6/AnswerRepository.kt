package a6

import android.content.Context
import com.evtano.learn.model.UserAnswer
import io.reactivex.rxjava3.core.Observable

object AnswerRepository {

    /**
     * An exam answer made ready to submit. Typed and chosen answers go as they are; a handwritten
     * one goes with the picture url it carries (the upload is the quiz pages' answer builder).
     */
    @JvmStatic
    fun saveAnswer(context: Context, answer: UserAnswer): Observable<UserAnswer> = Observable.just(answer)
}
