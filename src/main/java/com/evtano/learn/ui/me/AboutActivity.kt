/*
 * Shows the about page. The binding gets the title text from AppInfo, and the terms, policy and
 * ICP rows each get their own click listener.
 */
package com.evtano.learn.ui.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.conversation.BaseActivity
import app.databinding.TermsPolicyBinding
import info.AppInfo
import com.evtano.learn.R
import ui.click.ActionClickListener
import ui.click.NavigationClickListener
import ui.click.RoutedClickListener

/** The app's name and version, with the terms, the privacy policy and the ICP record page. */
class AboutActivity : BaseActivity() {
    lateinit var _binding: TermsPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        _binding.setLabel(AppInfo.titleText())
        // findViewById is used as non-null here, so each of these ids must exist in activity_about
        // or onCreate throws.
        findViewById<android.view.View>(R.id.layout_terms).setOnClickListener(NavigationClickListener(10, this))
        findViewById<android.view.View>(R.id.layout_policy).setOnClickListener(RoutedClickListener(5, this))
        findViewById<android.view.View>(R.id.icp).setOnClickListener(ActionClickListener(6, this))
    }
}
