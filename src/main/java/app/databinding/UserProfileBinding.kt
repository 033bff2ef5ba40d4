/*
 * Binds a User to a scrollable profile. setUser stores the user and sets bit 0x1, and
 * invalidateAll sets 0x2. On either bit, executeBindings copies every user field into its view.
 * mapBindings resolves 23 slots: slots 1, 13 and 2 go to the parent, slots 3 to 12 are kept as
 * mboundView fields, and sViewsWithIds assigns ten row layouts to slots 13 to 22. Admin status
 * sets the flag passed to k_2.I for mboundView4 and mboundView9. Grade and class become text only
 * when positive.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.k_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.util.AppState
import adapters.TextBindingAdapter
import com.evtano.learn.R
import com.evtano.learn.model.User

class UserProfileBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : BaseUserBinding(
  bindingComponent,
  root,
  bindings[1] as ImageView,
  bindings[13] as LinearLayout,
  bindings[2] as TextView
) {
  /**
   * Overwritten with 0x2 by invalidateAll during init.
   */
  var mDirtyFlags: Long = -1L

  val mboundView10: TextView

  val mboundView11: TextView

  val mboundView12: TextView

  val mboundView3: TextView

  val mboundView4: LinearLayout

  val mboundView5: TextView

  val mboundView6: TextView

  val mboundView7: TextView

  val mboundView8: TextView

  val mboundView9: LinearLayout

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds)
  )

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L
    }
    this.requestRebind()
  }

  override fun setUser(User: User?) {
    this.mUser = User
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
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
    val user = this.mUser
    var classText: String? = null
    // True when the user changed or everything was invalidated; a null user leaves every field
    // null or 0 and the non-admin flag true.
    val titleString = (dirtyFlags and 0x3L) != 0L
    var UserNameString: String? = null
    var UserAvatarString: String? = null
    var UserClassNumInt: Int = 0
    var UserMobileString: String? = null
    var UserGradeInt: Int = 0
    var UserContactString: String? = null
    var UserHomeAddressString: String? = null
    var UserSchoolString: String? = null
    var UserContactMobileString: String? = null
    var UserStageString: String? = null
    var UserShowStageBoolean: Boolean = false
    if (titleString) {
      var UserAdminBoolean: Boolean = false
      if (user != null) {
        UserNameString = user.name
        UserAdminBoolean = user.isAdmin
        UserAvatarString = user.avatar
        UserClassNumInt = user.classNum
        UserMobileString = user.mobile
        UserGradeInt = user.grade
        UserContactString = user.contact
        UserHomeAddressString = user.homeAddress
        UserSchoolString = user.school
        UserContactMobileString = user.contactMobile
        UserStageString = user.stage
      }
      // the extra sections are only shown to non-admin users
      UserShowStageBoolean = !UserAdminBoolean
    }
    if (titleString) {
      k_2.j(avatar, UserAvatarString)
      TextBindingAdapter.setText(mboundView10, UserContactString)
      TextBindingAdapter.setText(mboundView11, UserContactMobileString)
      TextBindingAdapter.setText(mboundView12, UserHomeAddressString)
      TextBindingAdapter.setText(mboundView3, UserMobileString)
      k_2.I(mboundView4, UserShowStageBoolean)
      TextBindingAdapter.setText(mboundView5, UserStageString)
      TextBindingAdapter.setText(mboundView6, UserSchoolString)
      val gradeView = mboundView7
      val gradeText: String?
      if (UserGradeInt > 0) {
        val userGradeIntString = AppState.toChineseNumber(UserGradeInt)
        gradeText = gradeView.getContext().getString(R.string.format_grade, userGradeIntString)
      } else {
        gradeText = null
      }
      // Set directly rather than through TextBindingAdapter, so a null grade text empties the
      // view.
      gradeView.setText(gradeText)
      val classView = mboundView8
      // The class number follows the same rule, and classText stays null when the number is not
      // positive.
      if (UserClassNumInt > 0) {
        val userClassNumIntString = AppState.toChineseNumber(UserClassNumInt)
        classText = classView.getContext().getString(R.string.format_class, userClassNumIntString)
      }
      classView.setText(classText)
      k_2.I(mboundView9, UserShowStageBoolean)
      TextBindingAdapter.setText(nameText, UserNameString)
    }
  }

  /**
   * Clears the bound views' tags, tags the root with this binding, then calls invalidateAll so the
   * first pass fills every view.
   */
  init {
    this.avatar.setTag(null)
    (bindings[0] as ScrollView).setTag(null)
    this.mboundView10 = bindings[10] as TextView
    this.mboundView10.setTag(null)
    this.mboundView11 = bindings[11] as TextView
    this.mboundView11.setTag(null)
    this.mboundView12 = bindings[12] as TextView
    this.mboundView12.setTag(null)
    this.mboundView3 = bindings[3] as TextView
    this.mboundView3.setTag(null)
    this.mboundView4 = bindings[4] as LinearLayout
    this.mboundView4.setTag(null)
    this.mboundView5 = bindings[5] as TextView
    this.mboundView5.setTag(null)
    this.mboundView6 = bindings[6] as TextView
    this.mboundView6.setTag(null)
    this.mboundView7 = bindings[7] as TextView
    this.mboundView7.setTag(null)
    this.mboundView8 = bindings[8] as TextView
    this.mboundView8.setTag(null)
    this.mboundView9 = bindings[9] as LinearLayout
    this.mboundView9.setTag(null)
    this.nameText.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }
  companion object {

    /**
     * Of the ten row ids mapped here, only slot 13 is handed to the parent by the constructor.
     */
    @JvmField
    val sViewsWithIds = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.layout_avatar, 13)
      sViewsWithIds.put(R.id.layout_name, 14)
      sViewsWithIds.put(R.id.layout_mobile, 15)
      sViewsWithIds.put(R.id.layout_stage, 16)
      sViewsWithIds.put(R.id.layout_school, 17)
      sViewsWithIds.put(R.id.layout_grade, 18)
      sViewsWithIds.put(R.id.layout_class, 19)
      sViewsWithIds.put(R.id.layout_contact, 20)
      sViewsWithIds.put(R.id.layout_contact_mobile, 21)
      sViewsWithIds.put(R.id.layout_address, 22)
    }
  }
}
