/*
 * Wraps one FragmentTransaction begun on construction: d queues replacements and g commits them
 * all. A transaction commits only once, so g ends an instance's use.
 */
package com.evtano.learn.ui.quiz

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** One fragment transaction of a screen, under the short names the screen calls. */
class FragmentSwap(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    /** Puts [fragment] into the container [containerId] in place of what is there. */
    fun d(fragment: Fragment, containerId: Int) {
        transaction.replace(containerId, fragment)
    }

    /** Commits the transaction. */
    fun g() = transaction.commit()
}
