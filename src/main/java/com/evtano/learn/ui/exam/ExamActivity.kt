/*
 * Hosts the exam flow in a NavHostFragment by inflating the nav_exam graph at creation. It also
 * watches the submit state of an ExamViewModel that its fragments share. When submission reports
 * status 4 with SubmitExamResultIds data, it opens the report screen and closes itself.
 * IntentFactory builds the intent that starts it, carrying the exam id under ARG_ID.
 */
package com.evtano.learn.ui.exam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.conversation.BaseActivity
import app.learn.viewmodel.ExamViewModel
import com.evtano.learn.R
import com.evtano.learn.model.SubmitExamResultIds

class ExamActivity : BaseActivity() {

    object IntentFactory { @JvmStatic fun examIntent(context: Context, id: Long) = Intent(context, ExamActivity::class.java).putExtra("ARG_ID", id) }

    /**
     * Activity-scoped, so it is the same instance the fragments get through activityViewModels.
     */
    private val viewModel by viewModels<ExamViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)?.navController?.run {
            val navGraph = navInflater.inflate(R.navigation.nav_exam)
            setGraph(navGraph, null)
        }
        viewModel.submitState.observe(this, Observer {
            // Any other status, or other data, is ignored here.
            if (it.loadStatus == 4) {
                if (it.data is SubmitExamResultIds) {
                    // libraryCourse may be null, in which case a null course id is passed on.
                    startActivity(ExamReportActivity.intent(this, it.data.libraryCourse?.id, it.data.learningProgramId, it.data.id))
                    // Finishing removes the exam from the back stack, so going back from the
                    // report does not reopen it.
                    finish()
                }
            }
        })
    }
}
