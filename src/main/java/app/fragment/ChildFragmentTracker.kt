/*
 * Listens for fragments attached to a fragment manager; when a fragment's tag is still among the
 * host's restored tags awaiting attach, it consumes that tag and registers the host's observer on
 * the fragment's lifecycle.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator as ConversationView

// Observes child fragments whose tags were waiting to be attached.
class ChildFragmentTracker(@JvmField val host: ConversationView) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        host.apply {
            // Removing the tag consumes it; fragments whose tag isn't waiting return without
            // getting the observer.
            if (!restoredTagsAwaitingAttach.remove(fragment.getTag())) return@apply
            fragment.lifecycle.addObserver(observer as androidx.lifecycle.LifecycleObserver)
        }
    }
}
