/*
 * Checkbox listener whose mode picks the owner: mode 0 filters the browse fragment's questions,
 * and any other mode handles the accent switch on the account screen.
 */
package app.exam.ui

import android.widget.CompoundButton
import app.account.MeFragment
import app.conversation.BaseFragment
import com.evtano.learn.ui.exam.ExamBrowseFragment

class ExamListCheckedListener(private val owner: BaseFragment, private val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
        when (mode) {
            0 -> {
                owner as ExamBrowseFragment
                val dataList =
                    if (z) owner.wrongQuizzes else owner.quizzes
                owner.adapter.setList(dataList)
                owner.showQuestion(0)
            }
            else -> {
                owner as MeFragment
                // isPressed drops programmatic setChecked calls, and unchecking does nothing, so
                // only a user turning it on sets the accent to uk.
                if (button.isPressed) {
                    if (z) {
                        owner.meViewModel.updateAccent("uk")
                    }
                }
            }
        }
    }
}
