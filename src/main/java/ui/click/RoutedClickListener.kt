@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package ui.click

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.k_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import app.account.ChooseImagePopup
import app.learn.viewmodel.UserAccountHandler
import app.learn.viewmodel.UserActionHandler
import app.learn.viewmodel.UserProfileConsumer
import app.outline.OutlineItemClickListener
import com.iflytek.speech.SpeechFragment
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.User
import com.evtano.learn.ui.common.WebActivity
import com.evtano.learn.ui.course.OutlineFragment
import com.evtano.learn.ui.me.AboutActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.me.CurrentMobileFragment
import com.evtano.learn.ui.me.ProfileActivity
import com.evtano.learn.ui.me.SignInActivity
import com.evtano.learn.ui.quiz.RankQuizStatFragment
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty as EmptyObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as ObservableDoOnNext

class RoutedClickListener(val caseIndex: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {

            0 -> {
                val obj = target as PlayerControlView
                obj.onFullScreenButtonClicked(view)
            }
            1 -> {
                val obj = target as PlayerControlView.AudioTrackSelectionAdapter
                val playerView = obj.`this$0$`

                val player = playerView.player
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val trackSelectionParameters = player.trackSelectionParameters
                    player.trackSelectionParameters = trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                        .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                        .build()
                    val title = playerView.resources.getString(R.string.exo_track_selection_auto)
                    playerView.settingsAdapter.setSubTextAtPosition(1, title)
                    playerView.settingsWindow.dismiss()
                }
            }
            2 -> {
                val obj = target as PlayerControlView.TextTrackSelectionAdapter
                val playerView = obj.`this$0$`
                val player = playerView.player
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val trackSelectionParameters = player.trackSelectionParameters
                    player.trackSelectionParameters = trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                        .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
                        .build()
                    playerView.settingsWindow.dismiss()
                }
            }
            3 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            4 -> {
                val obj = target as OutlineFragment
                val list = ArrayList<String>()
                val paint = Paint()
                paint.textSize = obj.requireContext().resources.getDimension(R.dimen.text_size_medium)
                var maxWidth = 200.0f
                for (book in obj.books) {
                    val currentBook = obj.currentBook
                    list.add(if (currentBook != null && book.id == currentBook.id) "\u2705" + book.name else book.name)
                    val width = paint.measureText(book.name)
                    if (width >= maxWidth) {
                        maxWidth = width
                    }
                }
                val adapter = ArrayAdapter(obj.requireContext(), R.layout.item_popup, list)
                val popup = ListPopupWindow(obj.requireContext(), null, android.R.attr.listPopupWindowStyle, 0)
                // widest book name plus room for padding
                popup.width = maxWidth.toInt() + 120
                popup.setAdapter(adapter)
                popup.anchorView = view
                popup.setOnItemClickListener(OutlineItemClickListener(obj, popup))
                popup.show()
            }

            5 -> {
                val obj = target as AboutActivity
                val title = obj.getString(R.string.privacy_policy)
                val intent = Intent(obj, WebActivity::class.java)
                intent.putExtra("ARG_URL", "https://www.studyapp.example/privacy.html")
                if (title != null) {
                    intent.putExtra("ARG_TITLE", title)
                }
                obj.startActivity(intent)
            }

            6 -> {
                val obj = target as AccountManageActivity
                val intent = Intent(obj, SignInActivity::class.java)
                intent.putExtra("ARG_TO_MAIN", true)
                obj.startActivity(intent)
            }
            7 -> {
                val obj = target as ChooseImagePopup
                obj.accountActivity.pickImage()
                obj.dismiss()
            }
            8 -> {
                val obj = target as CurrentMobileFragment
                k_2.r(obj).navigate(R.id.action_change_mobile, null)
            }
            9 -> {
                val obj = target as ProfileActivity
                val user = obj.user
                if (user != null && user.hasStage()) {
                    val viewModel = obj.viewModel
                    val stageId: Long = obj.user?.stageId!!
                    val response = k_2.c
                    val data = response?.data as User?
                    val observable = if (data != null) {
                        val copy = data.copy()
                        copy.stageId = stageId
                        val stages = k_2.d
                        if (stages != null) {
                            val list = stages.data
                            if (list != null) {
                                // take the stage name from the cached stage list
                                for (i in 0 until list.size) {
                                    if ((list[i] as BasicModel).id == stageId) {
                                        copy.stage = (list[i] as BasicModel).name
                                        break
                                    }
                                }
                            }
                        }
                        k_2.m0(copy)
                    } else {
                        EmptyObservable.INSTANCE
                    }
                    val onSubscribe = UserAccountHandler(viewModel, 5)
                    val emptyAction = Functions.EMPTY_ACTION
                    val withSubscribe = ObservableDoOnNext(observable, onSubscribe, emptyAction)
                    val onNext = UserActionHandler(viewModel, 6)
                    val onError = UserProfileConsumer(viewModel, 6)
                    val observer = CallbackObserver(onNext, onError, emptyAction, Functions.emptyConsumer())
                    withSubscribe.subscribe(observer)
                    viewModel.disposables.add(observer)
                }
            }
            10 -> {
                val fragment = target as SpeechFragment
                if (fragment.isListening) {
                    fragment.stopListening()
                } else {
                    fragment.startListening()
                }
            }
            else -> {
                val obj = target as RankQuizStatFragment
                val result = obj.result
                if (result?.change.isNullOrEmpty() == true) {
                    k_2.r(obj).navigateUp()
                } else {
                    obj.binding?.refreshContent()
                    obj.binding?.rank = obj.result?.userRank
                }

            }
        }
    }
}
