/*
 * Shows an exam's report by putting the nav_exam_stat graph into the shared navigation layout.
 * Callers build the launch intent with intent(), and the graph's fragments read the ids from it.
 */
package com.evtano.learn.ui.exam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.conversation.BaseActivity
import com.evtano.learn.R

/**
 * The report of an exam just submitted: its score and statistics, from which its answers are
 * browsed (nav_exam_stat for the exam in ARG_ID).
 */
class ExamReportActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)?.navController?.run {
            // The graph is set here, after setContentView has created the host. If R.id.nav_host
            // is not a NavHostFragment, the ?. calls skip it and no graph is set.
            setGraph(navInflater.inflate(R.navigation.nav_exam_stat), null)
        }
    }

    companion object {
        /** The report needs the exam's id; the course and programme ids go along when the server gives them. */
        @JvmStatic
        fun intent(context: Context, libraryCourseId: Long?, learningProgramId: Long?, id: Long): Intent {
            val intent = Intent(context, ExamReportActivity::class.java).putExtra("ARG_ID", id)
            // A null id is left out, so the receiver finds no extra at all rather than a 0.
            if (libraryCourseId != null) intent.putExtra("ARG_EXT", libraryCourseId)
            if (learningProgramId != null) intent.putExtra("ARG_OBJECT", learningProgramId)
            return intent
        }
    }
}
