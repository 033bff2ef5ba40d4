/*
 * Starts a quiz by setting the nav_quiz graph on the navigation host. Everything the fragments
 * need travels in the intent built by the companion's factories, which all end in newIntent.
 */
package com.evtano.learn.ui.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.conversation.BaseActivity
import com.evtano.learn.R
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.Skill

/**
 * Hosts the nav_quiz graph: QuizFragment, then QuizStatFragment, then QuizBrowseFragment. The
 * fragments read the quiz from this activity's intent: ARG_TYPE (1 a skill of an outline,
 * 2 a skill task, 3 a skill inside a level), ARG_ID the subject, ARG_OBJECT the skill, ARG_EXT
 * the outline (type 1) or the user level task (type 3), ARG_MODE as the caller passed it.
 */
class QuizActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host)
        // If the host is not a NavHostFragment, no graph is set and the screen stays empty.
        if (host is androidx.navigation.fragment.NavHostFragment) {
            val controller = host.navController
            controller.setGraph(controller.navInflater.inflate(R.navigation.nav_quiz), null)
        }
    }

    /**
     * newIntentForSkill sends a null skill as subject 0, skill 0 and outline 0. newIntentForTask
     * takes the skill id from skillId, then skill.id, then 0 (a null skillId with skill.id 42
     * gives 42), and sends ARG_EXT 0 with mode false.
     */
    companion object FACTORY {
        /**
         * The values of ARG_TYPE, matching the types listed for the fragments.
         */
        const val TYPE_SKILL = 1
        const val TYPE_TASK = 2
        const val TYPE_LEVEL = 3

        /**
         * Every extra is always put. A null ext becomes 0L, so ARG_EXT is present even when the
         * caller has none.
         */
        @JvmStatic
        fun newIntent(context: Context, type: Int, id: Long, obj: Long, ext: Long?, mode: Boolean): Intent =
            Intent(context, QuizActivity::class.java)
                .putExtra("ARG_TYPE", type)
                .putExtra("ARG_ID", id)
                .putExtra("ARG_OBJECT", obj)
                .putExtra("ARG_EXT", ext ?: 0L)
                .putExtra("ARG_MODE", mode)

        /** A skill's quiz; the skill's outline goes in ARG_EXT. */
        @JvmStatic
        fun newIntentForSkill(context: Context, skill: Skill?, mode: Boolean): Intent =
            newIntent(context, TYPE_SKILL, skill?.subjectId ?: 0, skill?.id ?: 0, skill?.outlineId, mode)

        /** The quiz of a skill task. */
        @JvmStatic
        fun newIntentForTask(context: Context, task: LearnTask): Intent =
            newIntent(context, TYPE_TASK, task.subjectId, task.skillId ?: task.skill?.id ?: 0, 0, false)

        /**
         * Returns the same intent as newIntentForTask; starting it is left to the caller.
         */
        @JvmStatic
        fun start(context: Context, task: LearnTask): Intent = newIntentForTask(context, task)

        /**
         * This createIntent overload and quizIntent below both return newIntentForSkill's intent.
         */
        @JvmStatic
        fun createIntent(context: Context, skill: Skill?, mode: Boolean): Intent = newIntentForSkill(context, skill, mode)

        /** A skill's quiz inside a level: the user level task goes in ARG_EXT. */
        @JvmStatic
        fun createIntent(context: Context, type: Int, subjectId: Long, skillId: Long, userLevelTaskId: Long?): Intent =
            newIntent(context, type, subjectId, skillId, userLevelTaskId, false)

        @JvmStatic
        fun quizIntent(context: Context, skill: Skill?, mode: Boolean): Intent = newIntentForSkill(context, skill, mode)
    }
}
