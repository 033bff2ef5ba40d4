/*
 * Opens a quiz for the item selected in the skill binding, choosing the intent by its type, Skill
 * or LearnTask. When no item is selected, nothing happens.
 */
package app.taltelix

import android.view.View
import app.databinding.SkillQuizBinding
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.Skill
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizStatFragment

class StartQuizFromStatListener(
    private val binding: SkillQuizBinding,
    private val fragment: QuizStatFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.selectedItem?.let { item ->
            when (item) {
                is Skill -> {
                    val intent = QuizActivity.newIntentForSkill(fragment.requireContext(), item, false)
                    fragment.startActivity(intent)
                }
                is LearnTask -> {
                    val intent = QuizActivity.newIntentForTask(fragment.requireContext(), item)
                    fragment.startActivity(intent)
                }
            }
            // This line sits outside the when, so it runs after either branch and also for a
            // selected item of any other type.
            androidx.activity.k_2.s(fragment)
        }
    }
}
