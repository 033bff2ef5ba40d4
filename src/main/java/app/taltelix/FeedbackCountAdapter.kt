/*
 * Routes callbacks from several screens through one class: the integer event picks the branch, and
 * viewModel is cast to whatever object that branch needs. As an RxJava Consumer it posts a load
 * state. As a Function it turns data into a screenshot bitmap, an HTML snippet, an upload call or
 * an updated answer. As a LiveData Observer it pushes results into the quiz, redo and rank
 * screens. The same pair also serves as a list click handler, a media listener event and a tab
 * label strategy. If event and viewModel don't match, the cast for that branch throws
 * ClassCastException.
 */
package app.taltelix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ScrollView
import app.chat.adapter.LearnItemAdapter
import app.conversation.LoadResult
import app.status.StatusCode as ResultStatus
import app.databinding.QuizBinding5 as ScrollCaptureBinding
import app.card.actions.DialogButtonListener
import app.answer.AnswerRepository as NumberFormatter
import app.learn.viewmodel.SingleEvent
import app.learn.viewmodel.StateViewModel
import com.evtano.learn.R
import com.evtano.learn.model.TalteLixRedoStat
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.RankAnswerResult
import com.evtano.learn.model.Skill
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.ui.quiz.TalteLixRedoFragment
import com.evtano.learn.ui.quiz.TalteLixRedoStatFragment
import com.evtano.learn.ui.quiz.QuizBrowseFragment
import com.evtano.learn.ui.quiz.QuizListActivity
import com.evtano.learn.ui.quiz.QuizStatFragment
import com.evtano.learn.ui.quiz.QuizTaskActivity
import com.evtano.learn.ui.quiz.RankQuizFragment
import com.evtano.learn.ui.quiz.RankQuizStatFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.chad.library.adapter.base.BaseQuickAdapter

class FeedbackCountAdapter(val event: Int, val viewModel: Any) :
    androidx.lifecycle.Observer<Any?>, r5.b_2, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    Function<Any?, Any?>, ListenerSet.Event<Any>, Consumer<Any?> {

    /**
     * Sets the load state before work starts. Event 0 reports REFRESHING and any other value
     * reports LOADING, both with no data and no message.
     */
    override fun accept(model: Any?) {
        (viewModel as StateViewModel).loadState.setValue(
            if (event == 0) {
                LoadResult<Any>(ResultStatus.REFRESHING, null, null)
            } else {
                LoadResult<Any>(ResultStatus.LOADING, null, null)
            }
        )
    }

    /**
     * Branches on event. Both data and viewModel are cast to a different type in each branch, so
     * every caller must pass the types its branch expects.
     */
    override fun apply(data: Any?): Any? {
        when (event) {
            9 -> {
                val fragment = viewModel as ScrollCaptureBinding
                var h = 0
                // Scrolls to the bottom before measuring so the capture covers the whole scroll
                // content, not just the visible window.
                val view: ScrollView = fragment.scrollBottom
                view.computeScroll()
                view.fullScroll(ScrollView.FOCUS_DOWN)
                // The bitmap height is the sum of the children's heights, because the ScrollView's
                // own height is only its visible part. For example, children of 800 and 1200
                // pixels give a 2000-pixel bitmap at the view's width.
                for (i in 0 until (view.childCount)) {
                    h += view.getChildAt(i).height
                    // RGB_565 has no alpha channel, so each child gets an opaque white background
                    // first; otherwise see-through areas would come out black.
                    view.getChildAt(i).setBackgroundColor(Color.WHITE)
                }
                val bitmap: Bitmap = Bitmap.createBitmap(view.width, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                // Drawing the ScrollView itself renders its children into the taller canvas.
                view.draw(canvas)
                return bitmap
            }
            10 -> {
                val result = data as String
                // Appends an HTML image tag for the URL on a new line after the text held in
                // viewModel. For example, text "Hi" and URL u give "Hi\n<img src='u'/> ". The
                // result is wrapped in a one-item Observable.
                return Observable.just((viewModel as String) + "\n" + "<img src='$result'/> ")
            }
            11 -> {
                val context = viewModel as Context
                val gridId = data as String
                // Hands the context and the string data to uploadImage and returns whatever it
                // yields.
                return NumberFormatter.uploadImage(context, gridId)
            }
            else -> {
                val detail = viewModel as UserAnswer
                val imgUrl = data as String
                // A blank URL, such as "" or "  ", sets answerUrl to null instead of storing
                // whitespace. The same UserAnswer object is returned after the change.
                detail.answerUrl = if (imgUrl.isBlank()) {
                    null
                } else {
                    imgUrl
                }
                return detail
            }
        }
    }

    /**
     * Item clicks call QuizListActivity.startFakeQuiz with the clicked position; the adapter and
     * view arguments are not used.
     */
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        QuizListActivity.startFakeQuiz(viewModel as QuizListActivity, position)
    }

    /**
     * The type of the incoming LiveData value depends on event. Event 3 and any number above 6
     * fall through to the final branch, which handles the rank result screen.
     */
    override fun onChanged(value: Any?) {
        when (event) {
            0 -> {
                // The value must be a pair of ints, and it goes to updateIndex unchanged.
                val fragment = viewModel as TalteLixRedoFragment
                @Suppress("UNCHECKED_CAST")
                fragment.updateIndex(value as Pair<Int, Int>)
            }
            1 -> {
                val fragment = viewModel as TalteLixRedoStatFragment
                val result = value as LoadResult<*>
                // The state is bound for every status so the layout can reflect it, but the redo
                // stat is bound only on SUCCESS.
                fragment.binding?.setState(result)
                when (result.loadStatus) {
                    ResultStatus.SUCCESS -> {
                        fragment.binding?.setRedoStat(result.data as TalteLixRedoStat?)
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                val fragment = viewModel as QuizBrowseFragment
                // Only the second element of the pair is used, as the question index. Any Number
                // is accepted and converted to Int.
                fragment.showQuestion(((value as Pair<*, *>).second as Number).toInt())
            }
            4 -> {
                val fragment = viewModel as QuizStatFragment
                // A null skill clears both the skill and the skill name in the binding.
                val skill = value as Skill?
                fragment.binding?.setSkill(skill)
                fragment.binding?.setSkillName(skill?.name)
            }
            5 -> {
                val activity = viewModel as QuizTaskActivity
                // When getContentIfNotHandled yields null, nothing on the screen changes.
                val result = (value as SingleEvent<*>).getContentIfNotHandled() as LoadResult<*>?
                if (result != null) {
                    activity._binding.setState(result)
                    if (result.loadStatus == ResultStatus.SUCCESS) {
                        // Each successful load installs a fresh adapter, replacing any list shown
                        // before.
                        val adapter = LearnItemAdapter(1)
                        activity._binding.recyclerView.adapter = adapter
                        @Suppress("UNCHECKED_CAST")
                        val list = result.data as List<Quiz>?
                        if (list.isNullOrEmpty()) {
                            // A null or empty list goes to x(). Otherwise the list goes to y() and
                            // g is set to a TaskItemClickListener for the activity.
                            adapter.x()
                        } else {
                            adapter.y(list)
                            adapter.g = TaskItemClickListener(activity)
                        }
                    }
                }
            }
            6 -> {
                val fragment = viewModel as RankQuizFragment
                val result = value as LoadResult<*>
                when (result.loadStatus) {
                    // REFRESHING is ignored, so the current questions stay on screen while a
                    // refresh runs.
                    ResultStatus.REFRESHING -> {
                    }
                    ResultStatus.SUCCESS -> {
                        // On success the status bar gets null; every status other than REFRESHING
                        // and SUCCESS passes result.message instead.
                        fragment.showStatusBar(null)
                        @Suppress("UNCHECKED_CAST")
                        val list = result.data as List<Quiz>?
                        if (list.isNullOrEmpty()) {
                            // With no quizzes the user gets only a message dialog. Its exit button
                            // is handled by DialogButtonListener with code 5.
                            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                                setMessage(R.string.no_quizzes)
                                setPositiveButton(R.string.exit_learn,
                                    DialogButtonListener(fragment, 5)).show()
                            }
                        } else {
                            // Emptiness is read before addData. The first batch therefore starts
                            // at question 0, while later batches call loadSuggestQuiz instead. For
                            // example, 0 items plus 10 new ones selects index 0, but 10 plus 10
                            // calls loadSuggestQuiz.
                            val empty = fragment.adapter.itemCount == 0
                            fragment.adapter.addData(list)
                            if (empty) {
                                fragment.changeQuizIndex(0)
                            } else {
                                fragment.loadSuggestQuiz()
                            }
                        }
                    }
                    else -> {
                        fragment.showStatusBar(result.message)
                    }
                }
            }
            else -> {
                val fragment = viewModel as RankQuizStatFragment
                // Unlike event 5, the content is read directly, so the result is applied again
                // each time the value is delivered.
                val result = (value as SingleEvent<*>).content as LoadResult<*>
                when (result.loadStatus) {
                    ResultStatus.SUCCESS -> {
                        val answerResult = result.data as RankAnswerResult?
                        if (answerResult != null) {
                            // The result is stored on the fragment before the binding is filled.
                            fragment.rankResult = answerResult
                            // A drop in rank, piece or level all map to the same lost-piece hint.
                            // Any change string not listed gives an empty hint.
                            fragment.binding?.setHint(
                                when (answerResult.change) {
                                    "level up" -> fragment.getString(R.string.get_star_hint)
                                    "piece down" -> fragment.getString(R.string.lost_piece_hint)
                                    "rank down" -> fragment.getString(R.string.lost_piece_hint)
                                    "piece up" -> fragment.getString(R.string.get_piece_hint)
                                    "level down" -> fragment.getString(R.string.lost_piece_hint)
                                    "rank up" -> fragment.getString(R.string.rank_up_hint)
                                    else -> ""
                                }
                            )
                            // Only a rank up shows the transition: levelNameBefore A and levelName
                            // B give "A -> B". Every other change shows just the current level
                            // name.
                            fragment.binding?.setLevelName(
                                if (answerResult.change == "rank up") {
                                    answerResult.userRank.levelNameBefore + " -> " + answerResult.userRank.levelName
                                } else {
                                    answerResult.userRank.levelName
                                }
                            )
                            fragment.binding?.setUserRank(answerResult.userRank)
                            // The rank label takes its background and text color from the user
                            // rank.
                            fragment.binding?.rankText?.apply {
                                setBackgroundResource(answerResult.userRank.rankBg)
                                setTextColor(answerResult.userRank.rankColor)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Each Player.Listener that the ListenerSet notifies receives event as the playback state.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackStateChanged(event)
    }

    /** The tabs of a multi-part question's parts (SubQuizFragment, 8): numbered from 1. */
    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        tab.text = (position + 1).toString()
    }
}
