package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Skill
import io.reactivex.rxjava3.functions.Consumer

/**
 * Picks the skill that follows [skillId] in a list response and stamps
 * subjectId and outlineId onto it before publishing it.
 */
class SkillOutlineUpdater(
    val skillId: Long,
    val viewModel: QuizViewModel,
    val subjectId: Long,
    val outlineId: Long
) : Consumer<Any> {
    override fun accept(item: Any) {
        val resp = item as ListResponse<Skill>
        var current: Skill? = null
        for (i in 0 until resp.data.size) {
            // The i bound excludes the last element, so a match on the final skill leaves current
            // null instead of indexing past the end.
            if (resp.data[i].id == skillId && i < resp.data.size - 1) {
                current = resp.data[i + 1]
                break
            }
        }
        // Mutates the list element in place before publishing.
        if (current != null) {
            current.subjectId = subjectId
            current.outlineId = outlineId
        }
        // Null is published when skillId is absent or is the last entry, so observers must treat
        // null as "no next skill".
        viewModel.selectedSkill.value = current
    }
}
