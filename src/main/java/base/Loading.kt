package base

import app.conversation.BaseFragment

/** Shows the host activity's waiting dialog while a fragment's request runs. */
fun showLoading(fragment: BaseFragment) = BaseFragment.showWaiting(fragment)
