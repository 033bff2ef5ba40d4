/*
 * Handles taps on the bottom navigation menu. Tapping the selected tab feeds a double-tap refresh
 * on MainActivity and returns true. Tapping another tab shows the matching fragment, hides every
 * other BaseFragment in one transaction and returns false. With no tab switch listener, it returns
 * false and changes nothing.
 */
package app.nav

import android.view.MenuItem

import androidx.appcompat.view.menu.MenuBuilder

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity

import app.callbacks.TaggedDispatcher
import app.conversation.BaseFragment
import app.conversation.RefreshCallback
import listener.ItemClickListener

class BottomNavListener(view: NavTabView) : MenuBuilder.Callback {
	@JvmField
	val bottomNav: NavTabView = view
	
	override fun onMenuModeChange(menu: MenuBuilder) {

	}
	
	override fun onMenuItemSelected(
			menu: MenuBuilder,
			item: MenuItem
	): Boolean {
		bottomNav.reselectListener?.let {
			if (item.itemId == bottomNav.getSelectedItemId()) {
				// Assumes the reselect listener is a TaggedDispatcher whose target is a
				// MainActivity; any other type throws ClassCastException.
				val activity = (it as TaggedDispatcher).target as MainActivity
				// A refresh leaves lastReselectTime unchanged. After a first tap at 0 ms, taps at
				// 300 and 450 ms both refresh, and a tap at 600 ms only stores 600.
				val now = System.currentTimeMillis()
				// a second tap on the selected tab within 500 ms refreshes its page
				if (now - activity.lastReselectTime < 500L) {
					val current = activity.currentFragment
					if (current is RefreshCallback) current.refresh()
				} else {
					activity.lastReselectTime = now
				}
				return true
			}
		}
		return bottomNav.tabSwitchListener?.run {
			val newFragment = (this as ItemClickListener).owner as MainActivity
			val oldFragment = newFragment.currentFragment
			
			// An unknown item id keeps the current fragment visible.
			val fragmentToShow = when (item.itemId) {
				R.id.nav_tab_home -> newFragment.homeFragment
				R.id.nav_tab_course -> newFragment.courseFragment
				R.id.nav_tab_me -> newFragment.meFragment
				else -> oldFragment
			}
			
			val transaction = newFragment.supportFragmentManager.beginTransaction()
			
			// Fragments that are not BaseFragment are neither shown nor hidden.
			for (fragment in newFragment.supportFragmentManager.getFragments()) {
				if (fragment is BaseFragment) {
					if (fragment == fragmentToShow) transaction.show(
							fragment
					)
					else transaction.hide(fragment)
				}
			}
			transaction.commit()
			// currentFragment changes at once, although commit applies the transaction later.
			newFragment.currentFragment = fragmentToShow
			false
		} ?: false
	}
}
