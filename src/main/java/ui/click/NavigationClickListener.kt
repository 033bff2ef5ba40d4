/*
 * Each click runs one fixed action, chosen by the constructor's caseIndex, on a target cast to the
 * type that case expects. A mismatched target throws ClassCastException when clicked. Index 2 has
 * no branch, so it reaches the else branch together with every index above 15, and its target must
 * then be a RankQuizStatFragment. The heavier cases are 0, where the clicked settings row picks a
 * sub-window, and 5, which flips password masking while keeping the cursor where it was.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package ui.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.k_2
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerControlViewLayoutManager as PopupClickHandler
import app.account.ChooseImagePopup
import app.taltelix.TalteLixDetailFragment
import com.evtano.learn.R
import com.evtano.learn.ui.common.WebActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.course.OutlineFragment
import com.evtano.learn.ui.course.RankInitFragment
import com.evtano.learn.ui.level.LevelRecordsActivity
import com.evtano.learn.ui.me.AboutActivity
import com.evtano.learn.ui.me.ProfileActivity
import com.evtano.learn.ui.me.SettingActivity
import com.evtano.learn.ui.quiz.TalteLixRedoStatFragment
import com.evtano.learn.ui.quiz.RankQuizStatFragment
import com.google.android.material.textfield.DropdownMenuEndIconDelegate as ActionHandler
import com.google.android.material.textfield.ClearTextEndIconDelegate as ClearableInput
import com.google.android.material.textfield.PasswordToggleEndIconDelegate as PasswordToggle
import l8.ErrorLogger

class NavigationClickListener(val caseIndex: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val obj = target as PlayerControlView.SettingViewHolder
                // The row's adapter position picks the action: 0 opens the speed list and 1 opens
                // the audio track list. Any other value, including RecyclerView's NO_POSITION of
                // -1, closes the settings window.
                val index = obj.adapterPosition
                val outer = obj.`this$0`
                // The settings button is the anchor for the sub-window, and !! throws if it is
                // null for rows 0 and 1. The dismiss branch never reads it.
                val timeBar = outer.settingsButton
                when (index) {
                    0 -> {
                        outer.displaySettingsWindow(outer.playbackSpeedAdapter, timeBar!!)
                    }
                    1 -> {
                        outer.displaySettingsWindow(outer.audioTrackSelectionAdapter, timeBar!!)
                    }
                    else -> {
                        outer.settingsWindow.dismiss()
                    }
                }
            }
            1 -> {
                val obj = target as PopupClickHandler
                obj.onOverflowButtonClick(view)
            }
            3 -> {
                val obj = target as ClearableInput
                val editText = obj.editText
                // If no EditText is attached, the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    // This runs after the text is cleared, so the icon state is computed from the
                    // empty field.
                    obj.refreshIconState()
                }
            }
            4 -> {
                val obj = target as ActionHandler
                obj.showHideDropdown()
            }

            5 -> {
                val obj = target as PasswordToggle
                val editText = obj.editText
                if (editText != null) {
                    // The cursor end is saved before the transformation method changes and
                    // restored afterwards. A value of -1 means no selection, so the restore is
                    // skipped.
                    val selectionEnd = editText.selectionEnd
                    val current = obj.editText
                    var method: PasswordTransformationMethod? = null
                    // hidden text is shown, shown text is hidden
                    if (!(current != null && current.transformationMethod is PasswordTransformationMethod)) {
                        method = PasswordTransformationMethod.getInstance()
                    }
                    // Passing null removes the masking and shows the plain text.
                    editText.transformationMethod = method
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    obj.refreshIconState()
                }
            }
            6 -> {
                val obj = target as BookFragment
                // The fragment's own _userSubject is passed through unchanged.
                obj.courseViewModel.updateUserSubject(obj._userSubject)
            }

            7 -> {
                val obj = target as OutlineFragment
                // This case goes through the back-pressed dispatcher, while the other back cases
                // call onBackPressed on the activity.
                obj.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            8 -> {
                val obj = target as RankInitFragment
                // No arguments bundle is passed with the navigation.
                k_2.r(obj).navigate(R.id.action_init_to_rank_quiz, null)
            }
            9 -> {
                val obj = target as LevelRecordsActivity
                obj.finish()
            }

            10 -> {
                val obj = target as AboutActivity
                val title = obj.getString(R.string.terms_of_service)
                val intent = Intent(obj, WebActivity::class.java)
                intent.putExtra("ARG_URL", "https://www.studyapp.example/service.html")
                // ARG_TITLE is added only when the string lookup returns non-null.
                if (title != null) {
                    intent.putExtra("ARG_TITLE", title)
                }
                obj.startActivity(intent)
            }

            11 -> {
                val obj = target as ChooseImagePopup
                // The photo action starts before the popup is dismissed.
                obj.accountActivity.takePhoto()
                obj.dismiss()
            }
            12 -> {
                val obj = target as ProfileActivity
                obj.onBackPressed()
            }
            13 -> {
                val obj = target as SettingActivity
                // SENDTO with a mailto URI limits the choice to email apps; with none installed
                // nothing opens.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:" + "support@studyapp.example")
                try {
                    obj.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // The missing-handler exception is caught and logged with the URI, so the
                    // click does not crash.
                    ErrorLogger.log("no activity to handle mail link: ${intent.data}")
                }
            }
            14 -> {
                val obj = target as TalteLixDetailFragment
                // false is the only value this click passes.
                obj.onRefreshChanged(false)
            }

            15 -> {
                val obj = target as TalteLixRedoStatFragment
                obj.activity?.onBackPressed()
            }
            else -> {
                // This branch also takes caseIndex 2 and any negative index.
                val obj = target as RankQuizStatFragment
                obj.activity?.onBackPressed()
            }
        }
    }
}
