package app.exam.ui

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import app.taltelix.QuizPageFragment

/**
 * Inflate listeners of view stubs built as StubInflateListener(target, kind): kind 1 takes the
 * binding of a quiz page's toolbar (layout_quiz_toolbar).
 */
class StubInflateListener(private val target: Any, private val kind: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        when (kind) {
            1 -> (target as QuizPageFragment).toolbarBinding = DataBindingUtil.bind(inflated)
            else -> throw IllegalArgumentException("StubInflateListener: no listener of kind $kind")
        }
    }
}
