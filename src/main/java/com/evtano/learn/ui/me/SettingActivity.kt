/*
 * Builds the settings screen. It binds a title from AppInfo and attaches a click listener to each
 * of five rows, then observes the view model's operationResult.
 */
package com.evtano.learn.ui.me

import app.account.MultiCallback
import app.account.SettingItemClick as SettingsNavigationListener
import app.account.SettingRowClick as SettingsToggleListener
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.conversation.BaseActivity
import ui.click.NavigationClickListener
import com.evtano.learn.R
import app.databinding.ChapterBinding
import info.AppInfo
import app.learn.viewmodel.UserViewModel

class SettingActivity : BaseActivity() {
    lateinit var _binding: ChapterBinding
    val viewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        _binding.setTitleText(AppInfo.titleText())
        // SettingsNavigationListener is reused with index 0 and 1 and SettingsToggleListener
        // likewise, so each row is told apart only by that second argument.
        _binding.footerRow.setOnClickListener(SettingsNavigationListener(this, 0))
        _binding.bodyRow.setOnClickListener(SettingsToggleListener(this, 0))
        // The left row alone uses a NavigationClickListener, with code 13.
        _binding.leftRow.setOnClickListener(NavigationClickListener(13, this))
        _binding.headerRow.setOnClickListener(SettingsNavigationListener(this, 1))
        _binding.rightRow.setOnClickListener(SettingsToggleListener(this, 1))
        viewModel.operationResult.observe(this, MultiCallback(3, this))
    }

}
