/*
 * Both values are derived by mapping the parent model's LiveData.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.evtano.learn.model.Quiz

/** The browse page's states: the answered questions of the skill and how many there are. */
class QuizBrowseViewModel(application: Application) : QuizViewModel(application) {
    /**
     * The pair's second value is the count.
     */
    val totalLive: LiveData<Int> = historyPaging.map { it.second }
    /**
     * A null data list becomes an empty one.
     */
    val quiz: LiveData<List<Quiz>> = quizList.map { it.data.orEmpty() }
}
