/*
 * Hosts three tab fragments in one container and keeps exactly one of them visible. The bottom
 * navigation's reselect and tab-switch listeners are dispatched with this activity as owner. The
 * fragments are created once and found again by tag after a recreation, so their state survives.
 * The signed-in user's LiveData is observed before loadUser asks for it, and the kind-9 dispatcher
 * handles each result.
 */
package com.evtano.learn.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.account.MeFragment
import app.callbacks.TaggedDispatcher
import app.conversation.BaseActivity
import app.dispatch.CallbackDispatcher
import app.home.HomeFragment
import app.learn.viewmodel.UserViewModel
import listener.ItemClickListener
import app.nav.NavTabView
import app.outline.CourseFragment
import com.evtano.learn.R

/**
 * The main screen: the Home, Course and Me tabs, all added at once and then shown or hidden by
 * app/nav/BottomNavListener; a tap on the selected tab within 500 ms refreshes it. The signed-in
 * user is loaded here (CallbackDispatcher kind 9: a 401 goes back to sign-in, a non-auditor gets
 * the update check).
 */
class MainActivity : BaseActivity() {
    lateinit var homeFragment: Fragment
    lateinit var courseFragment: Fragment
    lateinit var meFragment: Fragment
    /**
     * The fragment now shown. It is set from the hidden flags in onCreate and falls back to home.
     */
    var currentFragment: Fragment? = null
    /**
     * Milliseconds of the last tap on the selected tab, for the 500 ms reselect check.
     */
    var lastReselectTime = 0L
    private lateinit var navView: NavTabView
    /**
     * Scoped to this activity's ViewModelStore, so the user view model survives a rotation.
     */
    private val userViewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val fm = supportFragmentManager
        // On a fresh start all three fragments are added in one transaction, with Course and Me
        // hidden, so only Home shows.
        if (savedInstanceState == null) {
            homeFragment = HomeFragment()
            courseFragment = CourseFragment()
            meFragment = MeFragment()
            fm.beginTransaction()
                .add(R.id.container, homeFragment, TAG_HOME)
                .add(R.id.container, courseFragment, TAG_COURSE).hide(courseFragment)
                .add(R.id.container, meFragment, TAG_ME).hide(meFragment)
                .commit()
        } else {
            // After a recreation the FragmentManager has already restored the fragments and their
            // hidden state. The !! throws if a tag is not found.
            homeFragment = fm.findFragmentByTag(TAG_HOME)!!
            courseFragment = fm.findFragmentByTag(TAG_COURSE)!!
            meFragment = fm.findFragmentByTag(TAG_ME)!!
        }
        // Picks the first fragment that is not hidden. If Me was showing before a rotation, Home
        // and Course are hidden, so Me is chosen. On a fresh start the hide calls have not run
        // yet, and Home, first in the list, is chosen.
        currentFragment = listOf(homeFragment, courseFragment, meFragment).firstOrNull { !it.isHidden } ?: homeFragment
        navView = findViewById(R.id.nav_view)
        // Both listeners carry the same kind and this activity as owner.
        navView.reselectListener = TaggedDispatcher(TAB_LISTENER, this)
        navView.tabSwitchListener = ItemClickListener(TAB_LISTENER, this)
        // Results of loadUser arrive here while the activity is at least started, as LiveData does
        // for any observer.
        userViewModel.bindUser.observe(this, CallbackDispatcher(9, this))
        userViewModel.loadUser()
    }

    /** The Course tab is part of the full version only. */
    fun applyVersion(full: Boolean) {
        // If the menu has no Course item, the null-safe call skips the change.
        navView.menu.findItem(R.id.nav_tab_course)?.isVisible = full
    }

    companion object {
        /**
         * Tags identify the fragments so onCreate can find them again after a recreation.
         */
        private const val TAG_HOME = "home"
        private const val TAG_COURSE = "course"
        private const val TAG_ME = "me"
        // BottomNavListener reads only the listeners' owner, never runs them.
        private const val TAB_LISTENER = 0
    }
}
