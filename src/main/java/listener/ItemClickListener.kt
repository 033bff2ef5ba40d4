/*
 * Routes one data update to a screen. Both the LiveData and the Rx entry points hand the value to
 * dispatch, and the branch for kind casts value and owner to the types that kind expects. Most
 * branches read a LoadResult and act on its loadStatus: they show waiting, rebind a list or start
 * the next screen. A kind with no branch throws, and a wrong owner or value type fails with a cast
 * exception.
 */
package listener

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer
import app.conversation.LoadResult
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.LevelTaskDetail
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.common.VideoActivity
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.exam.ExamInfoFragment
import com.evtano.learn.ui.exam.ExamsActivity
import com.evtano.learn.api.ListResponse
import ui.answersheet.ExamListAdapter

/**
 * Callbacks of several screens built as ItemClickListener(kind, owner): a LiveData observer or an
 * Rx consumer. kind picks the branch, which casts owner to the screen that built it; each screen
 * adds the branch of its kind.
 */
class ItemClickListener(private val kind: Int, val owner: Any) : Observer<Any?>, Consumer<Any> {

    override fun onChanged(value: Any?) = dispatch(value)

    override fun accept(value: Any) = dispatch(value)

    private fun dispatch(value: Any?) {
        when (kind) {
            13 -> {
                // the card task list's review tasks (as app.dispatch.CallbackDispatcher kind 11 fills
                // the learn tasks); a row opens its review (ActionDispatcher kind 9)
                val activity = owner as com.evtano.learn.ui.card.CardTaskActivity
                // content is read without the handled check that kinds 14 and 9 use, and a null
                // content ends the branch.
                val result = (value as app.learn.viewmodel.SingleEvent<*>).content as LoadResult<*>? ?: return
                activity.binding.setState(result)
                // A fresh adapter is built for each loaded result, and its row clicks go to the
                // dispatcher of kind 9 together with this activity.
                if (result.loadStatus == 4) {
                    val adapter = app.chat.adapter.LearnItemAdapter(1)
                    adapter.setOnItemClickListener(app.action.ActionDispatcher(9, adapter, activity))
                    activity.binding.recyclerView.adapter = adapter
                    adapter.setList(result.data as Collection<Any>?)
                }
            }
            14 -> {
                // the daily card limit screen: a limit being saved, then the subjects again with it
                val activity = owner as com.evtano.learn.ui.card.DailyCardLimitActivity
                // A null content ends the branch before any status is read.
                val result = (value as app.learn.viewmodel.SingleEvent<*>).getContentIfNotHandled() as LoadResult<*>? ?: return
                when (result.loadStatus) {
                    1 -> activity.showWaiting()
                    // Once the limit is saved, the subjects load again rather than being patched
                    // locally; any other status hides the waiting view with the result's message.
                    4 -> activity.getViewModel().loadUserSubjects()
                    else -> activity.hideWaiting(result.message)
                }
            }
            // the feedback browser's question counts per subject, as FeedbackObserver shows the card ones
            19 -> app.conversation.FeedbackObserver(owner as com.evtano.learn.ui.common.FeedbackBrowseActivity, 1).onChanged(value)
            24 -> {
                // the exam's information page: its loading state, and the exam once loaded
                val fragment = owner as ExamInfoFragment
                val result = value as LoadResult<*>
                // binding is nullable, so nothing is updated while it is null; the progress is set
                // for every status, and the exam only once loaded.
                fragment.binding?.setExamProgress(result)
                if (result.loadStatus == 4) fragment.binding?.setExam(result.data as ExamWrap?)
            }
            25 -> {
                // the exams list: a first page (4) replaces the rows, a later page (6) adds to them;
                // a failed later page (7) lets the load-more be tried again
                val activity = owner as ExamsActivity
                val adapter = activity._binding.recyclerView.adapter as ExamListAdapter
                val result = value as LoadResult<*>
                @Suppress("UNCHECKED_CAST")
                val page = result.data as ListResponse<ExamWrap>?
                when {
                    // A page is placed only for statuses 4 and 6. Status 7 fails the load-more
                    // whether or not a page came with it. Any other result hides the loading view
                    // with its message.
                    page != null && result.loadStatus == 4 -> adapter.setList(page.data)
                    page != null && result.loadStatus == 6 -> adapter.addData(page.data)
                    result.loadStatus == 7 -> adapter.loadMoreModule.loadMoreFail()
                    else -> activity.hideLoading(result.message)
                }
                // Every result that carries a page also settles the load-more state: e.g. a first
                // page with isEnd true shows the end at once, otherwise more can be loaded.
                if (page != null) {
                    if (page.isEnd) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }
            }
            18 -> {
                // the draft pad: its background image once loaded, then its view to lay out again
                val fragment = owner as app.conversation.DraftFragment
                // The value is told apart by its type: a Bitmap becomes the pad's image, and
                // anything else must be a View to lay out again.
                if (value is android.graphics.Bitmap) fragment.insertImage(value)
                else (value as android.view.View).requestLayout()
            }
            8 -> {
                // the home dashboard: the signed-in user once loaded (as HomeFragment.onUpdateMeEvent)
                val result = value as LoadResult<*>
                // Here owner is the dashboard's binding itself, not a screen, and statuses other
                // than 4 are ignored.
                if (result.loadStatus == 4) (owner as app.databinding.DashboardBinding).setUser(result.data as com.evtano.learn.model.User?)
            }
            9 -> {
                // Home's level task started (SwitchCallback kind 4): its detail, once loaded, opens
                // the task's own screen as the level's record list does (ActionDispatcher)
                val fragment = owner as app.home.HomeFragment
                // A null content ends the branch, as in kind 14.
                val result = (value as app.learn.viewmodel.SingleEvent<*>).getContentIfNotHandled() as LoadResult<*>? ?: return
                when (result.loadStatus) {
                    1 -> app.conversation.BaseFragment.showWaiting(fragment)
                    4 -> {
                        fragment.hideLoading(null)
                        // The loading view is hidden before the intent is built. A task whose type
                        // has no screen, or a video task without its video, starts nothing.
                        levelTaskIntent(fragment.requireContext(), result.data as LevelTaskDetail)?.let { fragment.startActivity(it) }
                    }
                    else -> fragment.hideLoading(result.message)
                }
            }
            26 -> {
                // the lesson's reset (answerData): once the server has reset it, the lesson loads
                // again from its start; a failure shows the server's message
                val fragment = owner as app.repeat.CourseFragment
                val result = value as LoadResult<*>
                // Reloads with the fragment's current ids; statuses other than 4 and 5 are
                // ignored.
                if (result.loadStatus == 4) fragment.getViewModel().loadCourse(fragment.courseId, fragment.extId, fragment.objectId)
                else if (result.loadStatus == 5) fragment.hideLoading(result.message)
            }
            27 -> {
                // the lesson question's answer on its way (nextData): a failure shows the server's
                // message; once stored (submitData) the lesson loads again and goes on
                val result = value as LoadResult<*>
                // The owner is cast to BaseActivity on failure and to LessonActivity on success,
                // so it must be usable as both; other statuses do nothing.
                if (result.loadStatus == 5) (owner as app.conversation.BaseActivity).hideLoading(result.message)
                else if (result.loadStatus == 4) (owner as LessonActivity).loadLessonData()
            }
            else -> throw IllegalArgumentException("ItemClickListener: no callback of kind $kind")
        }
    }

    /** The screen of a level task by its type: 1 lesson, 2 cards, 3 repeat, 4 quiz, 5 video. */
    private fun levelTaskIntent(context: Context, task: LevelTaskDetail): Intent? = when (task.type) {
        // A task without a course gets an empty title.
        1 -> LessonActivity.LessonIntents.createIntent(context, task.course?.name ?: "", task.subjectId, task.courseId, task.bookId, task.id)
        // Card tasks carry the subject, the knowledge group and the task id as extras under these
        // keys.
        2 -> Intent(context, CardActivity::class.java).putExtra("ARG_ID", task.subjectId)
            .putExtra("ARG_EXT", task.knowledgeGroupId).putExtra("ARG_OBJECT", task.id).putExtra("ARG_TYPE", 6)
        3 -> RepeatActivity.IntentFactory.createIntent(context, task.repeat?.name ?: "", task.subjectId, task.repeatId, task.bookId, task.id)
        4 -> QuizActivity.FACTORY.createIntent(context, 3, task.subjectId, task.skillId, task.id)
        // the keys LevelFragment reads back to report the time watched (as VideoLaunchConsumer)
        5 -> task.outlineVideo?.let {
            VideoActivity.createIntent(context, if (it.url.contains(":")) it.url else "https:" + it.url, it.name,
                hashMapOf("levelId" to task.id, "subjectId" to task.subjectId, "videoId" to task.outlineVideoId))
        }
        else -> null
    }
}
