/*
 * A screen that shows the tip text from the intent through data binding and closes with its button
 * through TipCloseHandler.
 */
package com.evtano.learn.ui.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.conversation.BaseActivity
import app.conversation.TipCloseHandler
import app.databinding.ScrollTextBinding
import com.evtano.learn.R
import ui.richtext.ViewClickUtils

/**
 * Shows the tip text passed as ARG_OBJECT (TipOpenListener); its button closes the screen.
 */
class TipActivity : BaseActivity() {

    lateinit var binding: ScrollTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tip)
        // A missing ARG_OBJECT extra binds null as the text.
        binding.setText(intent.getStringExtra("ARG_OBJECT"))
        ViewClickUtils.setClickListener(binding.button, TipCloseHandler(this))
    }
}
