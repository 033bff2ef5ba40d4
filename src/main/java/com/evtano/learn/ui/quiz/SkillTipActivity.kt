/*
 * Shows one skill's tip, rendered from its markup, and closes on the action button or the space
 * key. The skill arrives as a Serializable extra under ARG_OBJECT. Its tip field is replaced in
 * place with HTML text from parseXml before the skill is bound.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import app.conversation.BaseActivity
import com.evtano.learn.R
import app.databinding.SkillBinding
import com.evtano.learn.model.Skill
import ui.richtext.onClick
import ui.richtext.parseXml

class SkillTipActivity : BaseActivity() {

    private lateinit var _binding: SkillBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_skill_tip, null, false)
        _binding.actionButton.onClick {
            finish()
        }

        setContentView(_binding.root)


        (intent.getSerializableExtra("ARG_OBJECT")
                ) .also {
                // An extra that is not a Skill, including a missing one, leaves the binding's
                // skill unset.
                when (it) {
                    is Skill -> _binding.skill = it.apply {
                        tip = parseXml(subjectId, tip).html.toString()
                    }
                }
            }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        when (keyCode) {
            // Space closes the screen and consumes the key; other keys get the default handling.
            KeyEvent.KEYCODE_SPACE -> {
                finish()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }

}
