/*
 * Lets callers treat the query's Int flags as Booleans or raw ints, and read the quiz view model's
 * result and its failure messages under the names the error question screens use.
 */
package app.taltelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.model.ErrorQuestionQueryParam

/** The "not practised yet" filter as a flag (stored as 1 or 0). */
var ErrorQuestionQueryParam.notPractice: Boolean
    get() = isNotPractice == 1
    set(value) = setNotPractice(value)

/** The filters as the request takes them (1 or 0). */
fun ErrorQuestionQueryParam.isLatestMonth(): Int = isLatestMonth

fun ErrorQuestionQueryParam.isNotPractice(): Int = isNotPractice

/** Error question detail: the loaded question. */
val QuizViewModel.errorQuestion get() = quizResult

/** Error question detail: the messages of failed loads. */
val QuizViewModel.message: LiveData<String>
    get() = MediatorLiveData<String>().apply {
        // Each read of message builds a new mediator; a result without a message leaves its value
        // unchanged.
        addSource(quizResult) { result -> result.message?.let { value = it } }
    }
