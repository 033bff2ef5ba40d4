/*
 * Binds a settings screen's title text and a chapter load result into mboundView1. setTitleText
 * sets bit 0x1, setChapter bit 0x2 and invalidateAll bit 0x4. executeBindings reapplies only the
 * parts whose bits are set: the title becomes the view's text, and the chapter's loadStatus
 * decides whether the view is enabled. sViewsWithIds maps five layout ids to slots 2 through 6,
 * which mapBindings resolves among 7 slots for the parent.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.conversation.LoadResult
import adapters.TextBindingAdapter
import com.evtano.learn.R

class SettingsFragmentBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ChapterBinding(
  bindingComponent,
  root,
  bindings[3] as LinearLayout,
  bindings[2] as LinearLayout,
  bindings[5] as LinearLayout,
  bindings[4] as LinearLayout,
  bindings[6] as LinearLayout
) {
  /**
   * Overwritten with 0x4 by invalidateAll during init.
   */
  var mDirtyFlags: Long = -1L

  val mboundView1: TextView

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
  )

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    this.requestRebind()
  }

  override fun setTitleText(Title: String?) {
    this.mTitleText = Title
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    this.P()
    this.requestRebind()
  }

  override fun setChapter(Chapter: LoadResult<*>?) {
    this.mChapter = Chapter
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    this.P()
    this.requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val title = this.mTitleText
    val chapter = this.mChapter
    var Chapterloadloading1 = false
    // Mask 0x5 means the title changed or everything was invalidated.
    val titleInBoolean = (dirtyFlags and 0x5L) != 0L
    // Mask 0x6 means the chapter changed or everything was invalidated.
    val ChapterLoadStatus19Boolean = (dirtyFlags and 0x6L) != 0L
    // the text is disabled while the chapter status is 1
    if (ChapterLoadStatus19Boolean && (chapter?.loadStatus ?: 0) != 1) {
      // Example: loadStatus 1 leaves the flag false, while 0, 2 or a null chapter (counted as 0)
      // set it true.
      Chapterloadloading1 = true
    }
    if (titleInBoolean) {
      TextBindingAdapter.setText(mboundView1, title)
    }
    if (ChapterLoadStatus19Boolean) {
      mboundView1.setEnabled(Chapterloadloading1)
    }
  }

  init {
    (bindings[0] as LinearLayout).setTag(null)
    this.mboundView1 = bindings[1] as TextView
    this.mboundView1.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }
  companion object {

    /**
     * A static map shared by every instance and filled once in the companion init.
     */
    @JvmField
    val sViewsWithIds = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.layout_about, 5)
      sViewsWithIds.put(R.id.layout_account, 3)
      sViewsWithIds.put(R.id.layout_account_manage, 2)
      sViewsWithIds.put(R.id.layout_feedback, 4)
      sViewsWithIds.put(R.id.sign_out, 6)
    }
  }
}
