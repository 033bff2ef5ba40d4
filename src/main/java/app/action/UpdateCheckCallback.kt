/*
 * Handles the result of an app update check, relays an editor's undo and redo state to a toolbar,
 * and sends an ActionTarget a fixed sequence of notifications. Each role has its own casts of the
 * constructor slots. The update check records its time in preferences before deciding whether to
 * show a non-cancelable dialog whose button starts the download with the two keys.
 */
package app.action

import androidx.lifecycle.Observer
import app.callbacks.CallbackList
import app.databinding.ToolbarBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.home.DownloadClickListener
import app.home.UpdateCheckActivity
import io.reactivex.rxjava3.functions.Consumer
import app.util.AppVersion
import app.util.KeyValueStore
import com.evtatec.iink.module.ui.EditorViewModel
import com.evtatec.iink.module.ui.PartHistoryState
import com.evtano.learn.R
import com.evtano.learn.model.AppInfo
import com.evtano.learn.model.AppResponse

class UpdateCheckCallback(
  val target: Any,
  val second: Any,
  val third: Any
) : CallbackList.Callback,
  Consumer<Any?>,
  Observer<Any?> {

  override fun accept(e: Any?) {
    val a = target as UpdateCheckActivity
    val apiKey = second as String
    val appKey = third as String
    val response = e as AppResponse
    val currentTimeMillis = System.currentTimeMillis()
    // The time is saved even when no update is offered, so it marks when the last check finished.
    KeyValueStore.getInstance().preferences.edit().putLong("CHECK_UPDATE_TIME", currentTimeMillis).apply()
    val appInfo: AppInfo? = response.appInfo
    // An update is offered only when the build file has a positive size and its version number is
    // above the installed version code; a non-numeric buildVersionNo makes parseInt throw
    // NumberFormatException.
    if (appInfo != null && appInfo.buildFileSize > 0 &&
      Integer.parseInt(appInfo.buildVersionNo) > AppVersion.getVersionCode()
    ) {
      val s = AlertDialogBuilder(a.requireContext())
      s.setTitle(R.string.find_new_version)
      s.setMessage(appInfo.buildUpdateDescription)
      s.setCancelable(false)
      // The dialog is shown and kept on the fragment, so onResume checks again only once it is
      // gone.
      a.updateDialog = s.setPositiveButton(
        R.string.update,
        DownloadClickListener(a, apiKey, appKey)
      ).show()
    }
  }

  @Suppress("UNCHECKED_CAST")
  override
  fun onChanged(value: Any?) {
    val b = target as ToolbarBinding
    val c1 = second as ((Boolean) -> Unit)?
    val w = third as EditorViewModel
    val state = value as PartHistoryState
    val canUndo = state.canUndo
    // moreButton follows canUndo and highlightButton follows canRedo; the optional callback then
    // receives whether the editor has content.
    b.moreButton.setEnabled(canUndo)
    b.highlightButton.setEnabled(state.canRedo)
    c1?.invoke(w.hasContent())
  }

  override
  fun invoke(p1: Any?) {
    // The three notifications always arrive in this order: onReset, onPrepared, then onUpdated.
    val v = p1 as ActionTarget
    v.onReset()
    v.onPrepared()
    v.onUpdated()
  }
}
