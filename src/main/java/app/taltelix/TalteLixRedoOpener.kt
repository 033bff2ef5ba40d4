/*
 * Click handler that opens TalteLixRedoActivity for the review task bound in the redo stat screen,
 * passing it as ARG_OBJECT. It does nothing when no task is bound.
 */
package app.taltelix

import android.content.Intent
import android.view.View
import app.databinding.TalteLixRedoStatBinding
import com.evtano.learn.ui.quiz.TalteLixRedoActivity
import com.evtano.learn.ui.quiz.TalteLixRedoStatFragment

class TalteLixRedoOpener(
        val _binding: TalteLixRedoStatBinding,
        val _fragment: TalteLixRedoStatFragment
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        val data = _binding.reviewTask
        data ?: return
        val forWrite = _fragment
        val intent = Intent(forWrite.requireContext(), TalteLixRedoActivity::class.java)
        intent.putExtra("ARG_OBJECT", data)
        forWrite.startActivity(intent)
        androidx.activity.k_2.s(forWrite)
    }
}
