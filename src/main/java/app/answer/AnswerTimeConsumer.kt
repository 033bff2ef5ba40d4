/*
 * Sets the duration given at construction on every answer it receives, overwriting any value
 * already there.
 */
package app.answer

import com.evtano.learn.model.UserAnswer
import io.reactivex.rxjava3.functions.Consumer

/** Gives each answer of a submitted exam its share of the time spent, in milliseconds. */
class AnswerTimeConsumer(private val duration: Int) : Consumer<UserAnswer> {
    override fun accept(answer: UserAnswer) {
        answer.duration = duration
    }
}
