/*
 * One class backs many unrelated callbacks: kind selects the branch inside the methods that have
 * several behaviors, and owner and ref carry the two objects each branch casts them to. Through
 * RxJava it produces a merged answer image path, uploads a file to OSS or reports a rank answer.
 * It also cleans up after a failed audio download, routes list item taps to screens or dialogs,
 * feeds LoadResult observations into views, creates text track entries and relays player events to
 * an AnalyticsListener. Each instance must be built with the kind and owner/ref pair that the
 * called method expects.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.action

import app.account.SwitchAccountClickListener
import app.chat.adapter.FeedbackQuizAdapter
import app.chat.adapter.LearnItemAdapter
import app.chat.adapter.SubjectAdapter
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TextTrackInfo
import androidx.lifecycle.Observer
import app.audio.AudioPlayerFragment
import app.browse.BrowseAdapter
import app.card.actions.DailyLimitDialogListener
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.evtatec.iink.module.data.IContentRepository
import com.tencent.bugly.crashreport.CrashReport
import com.evtano.learn.model.Book
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.LevelTask
import com.evtano.learn.model.StorageToken
import com.evtano.learn.model.Subject
import com.evtano.learn.model.User
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.model.UserSubject
import com.evtano.learn.ui.card.CardBrowseActivity
import com.evtano.learn.ui.card.DailyCardLimitActivity
import com.evtano.learn.ui.card.FakeCardActivity
import com.evtano.learn.ui.common.FeedbackBrowseActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.course.OutlineActivity
import com.evtano.learn.ui.exam.ExamActivity
import com.evtano.learn.ui.exam.ExamStatActivity
import com.evtano.learn.ui.exam.ExamsActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.quiz.TalteLixActivity
import com.evtano.learn.ui.quiz.TalteLixDetailActivity
import com.evtano.learn.ui.quiz.FakeQuizActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizTaskActivity
import com.evtano.learn.ui.quiz.SkillHistoryActivity
import app.databinding.RecyclerTripleBinding
import ui.answersheet.ExamListAdapter
import app.home.HomeFragment
import java.io.File
import network.ApiClient
import app.outline.CourseFragment
import app.outline.CourseItemAdapter
import app.answer.AnswerRepository
import app.conversation.LoadResult
import app.quiz.adapter.SkillAdapter
import app.fragment2.DelayedRunnable
import app.learn.viewmodel.OssCredentialProvider
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.status.ordinal
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * kind is read only by apply, b, e, onChanged and invoke. subscribe, accept, d and create ignore
 * it and cast owner and ref directly.
 */
class SwitchCallback(val kind: Int, val owner: Any?, val ref: Any?) :
    ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory<TextTrackInfo>,
    r5.a_2, r5.c_2, r5.b_2,
    Observer<Any?>, Consumer<Any?>,
    ObservableOnSubscribe<Any?>, Function<Any?, Any?> {
    // Merges background and foreground of the answer into one image if not done yet, then emits its path
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val answer = owner as UserAnswer
        val context = ref as Context
        val mergePath = answer.mergePath
        val mergeFile = File(mergePath ?: "")
        // When the file at mergePath has no length, which includes a file that does not exist, a
        // new merged file is produced. Otherwise the stored path is reused as is.
        if (mergeFile.length() <= 0) {
            // The file name embeds the current time in milliseconds, so merges made at different
            // milliseconds write separate files in the iink directory.
            val target = File(
                IContentRepository.getIinkDir(context),
                "paper-" + System.currentTimeMillis() + ".png"
            )
            androidx.activity.k_2.N(answer.bgPath, answer.fgPath, target.path)
            // mergePath is written back onto the answer, so later subscriptions for the same
            // answer skip the merge while that file has content.
            answer.mergePath = target.path
        }
        val viewPath = answer.mergePath ?: ""
        // Exactly one path is emitted before completion, and a null mergePath is emitted as an
        // empty string.
        emitter.onNext(viewPath)
        emitter.onComplete()
    }
        override fun accept(
        t: Any?
    ) {
        val player = owner as AudioPlayerFragment
        val url = ref as String
        val throwable = t as Throwable
        // The set removal and the cache deletion both run while holding the player's monitor, so
        // code synchronized on the player sees both or neither. Listeners are told outside the
        // lock, and the throwable is then posted to crash reporting.
        synchronized(player) {
            player.downloadingUrls.remove(url)
            val cache = player.getAudioCacheFile(url)
            if (cache.exists()) {
                cache.delete()
            }
        }
        for (listener in player.listeners) {
            listener.onDownloadFailed(url, throwable)
        }
        CrashReport.postCatchedException(throwable)
    }
        override fun apply(
        obj: Any?
    ): Any? {
        // Kind 19 uploads a file and returns an Observable of its URL. Every other kind returns
        // the reportRankAnswer call made with owner as the rank type and ref as the answer.
        when (kind) {
            19 -> return run {
    // Uploads the file to OSS and emits the URL of the uploaded object
    val context = owner as Context
    val filePath = ref as String
    val token = obj as StorageToken
    // The client is created only while AnswerRepository holds none, from the token that reaches
    // here first. Later tokens reuse that client with its host and credential provider.
    if (AnswerRepository.ossClient == null) {
        val credentialProvider = OssCredentialProvider(token)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        AnswerRepository.ossClient = OSSClient(context, token.host, credentialProvider, conf)
    }
    // The key is token.dir plus the last path segment. For example, dir "answers/" and
    // "/data/p-1.png" give "answers/p-1.png". When filePath is blank, the key is the dir
    // alone.
    val objectKey = token.dir + (if (com.blankj.utilcode.util.StringUtils.isSpace(filePath)) {
        ""
    } else {
        val index = filePath.lastIndexOf(File.separator)
        if (index == -1) {
            filePath
        } else {
            filePath.substring(index + 1)
        }
    })
    val request = PutObjectRequest(token.bucket, objectKey, filePath)
    val result: OSSResult? = AnswerRepository.ossClient?.putObject(request)
    // A null result or any status other than 200 throws, so the stream fails instead of emitting a
    // URL.
    if (result == null || result.statusCode != 200) {
        throw RuntimeException("OSSClient upload error code=" + result?.statusCode)
    }
    val bucket = token.bucket
    val path = token.host
    var index = path.indexOf("://")
    index += 3
    val imagePath = path.subSequence(0, index).toString() + bucket +
            "." + path.subSequence(index, path.length).toString() + "/" + objectKey
    Observable.just(imagePath)
}
            else -> return run {
    val rankType = owner as String
    val answer = ref as UserAnswer
    ApiClient.apiService.reportRankAnswer(rankType, answer)
}
        }
    }
        override fun b(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes the tapped item, and each listed kind opens a different screen or
        // dialog for it. Any kind other than 6, 7, 10, 11, 12 and 15 starts a quiz for a learn
        // task.
        when (kind) {
            6 -> return run {
    val subjectAdapter = owner as SubjectAdapter
    val dailyCardLimitActivity = ref as DailyCardLimitActivity
    val userSubject = subjectAdapter.getItem(position) as UserSubject
    // The dialog shows the subject name, or nothing when it is missing, and an edit field preset
    // to the current knowledgeLimit as text.
    val dialogView = LayoutInflater.from(subjectAdapter.l()).inflate(
        com.evtano.learn.R.layout.layout_edit_text, null
    )
    val tvText = dialogView.findViewById<TextView>(com.evtano.learn.R.id.tv)
    val text = userSubject.subject?.name
    tvText.text = text ?: ""
    val etText = dialogView.findViewById<EditText>(com.evtano.learn.R.id.et)
    val mDailyCard = userSubject.knowledgeLimit.toString()
    etText.setText(mDailyCard)
    etText.postDelayed(DelayedRunnable(10, etText, mDailyCard),
        200)

    val builder = MaterialAlertDialogBuilder(subjectAdapter.l())
    builder.setTitle(com.evtano.learn.R.string.daily_card_limit)
    // Only the positive button acts, handing the activity and this userSubject to
    // DailyLimitDialogListener. Cancel passes a null listener, so it only dismisses the dialog.
    builder.setView(dialogView).setPositiveButton(
        com.evtano.learn.R.string.setting,
        DailyLimitDialogListener(dailyCardLimitActivity, userSubject)
    ).setNegativeButton(com.evtano.learn.R.string.cancel, null).show()
}
            7 -> return run {
    val feedbackBrowseActivity = owner as FeedbackBrowseActivity
    val quizAdapter = ref as FeedbackQuizAdapter
    // feedbackType 1 opens card browsing with mode 5, and any other value opens quiz browsing.
    // Both pass keyword as ARG_EXT only when it is non-null, plus the tapped position as
    // ARG_INDEX.
    if (feedbackBrowseActivity.feedbackType == 1) {
        val paperId = feedbackBrowseActivity.keyword
        val intent = Intent(quizAdapter.l(), FakeCardActivity::class.java)
        if (paperId != null) intent.putExtra("ARG_EXT", paperId)
        intent.putExtra("ARG_INDEX", position)
        intent.putExtra("ARG_MODE", 5)
        feedbackBrowseActivity.startActivity(intent)
    } else {
        val paperId = feedbackBrowseActivity.keyword
        val intent = Intent(quizAdapter.l(), FakeQuizActivity::class.java)
        if (paperId != null) intent.putExtra("ARG_EXT", paperId)
        intent.putExtra("ARG_INDEX", position)
        feedbackBrowseActivity.startActivity(intent)
    }
}
            10 -> return run {
    val courseItemAdapter = owner as CourseItemAdapter
    val courseFragment = ref as CourseFragment
    val subject = courseItemAdapter.getItem(position) as Subject
    val context = courseFragment.requireContext()
    val userSubject = subject.userSubject
    val subjectId = subject.id
    // The outline screen receives the subject's userSubject and the subject's id as two separate
    // extras.
    val intent = Intent(context, OutlineActivity::class.java)
    intent.putExtra(
        "ARG_OBJECT", userSubject
    )
    intent.putExtra(
        "ARG_EXT", subjectId
    )
    courseFragment.startActivity(intent)
}
            11 -> return run {
    val examListAdapter = owner as ExamListAdapter
    val examsActivity = ref as ExamsActivity
    val exam = examListAdapter.getItem(position) as ExamWrap
    // Finished exams open their statistics and unfinished ones open the exam itself, both keyed by
    // the exam id under ARG_ID.
    if (exam.isFinish) {
        val id = exam.id
        val intent = Intent(examListAdapter.l(), ExamStatActivity::class.java)
        intent.putExtra("ARG_ID", id)
        examsActivity.startActivity(intent)
    } else {
        val id = exam.id
        val intent = Intent(examListAdapter.l(), ExamActivity::class.java)
        intent.putExtra("ARG_ID", id)
        examsActivity.startActivity(intent)
    }
}
            12 -> return run {
    val accountManageActivity = owner as AccountManageActivity
    val list = ref as List<*>
    // Here position indexes the list held in ref rather than the adapter, so that list must stay
    // in the same order as the displayed rows.
    val user = list[position] as User
    val builder = MaterialAlertDialogBuilder(accountManageActivity)
    builder.setTitle(com.evtano.learn.R.string.sign_in_title)
    // The message reads name(mobile). The account switch happens only in
    // SwitchAccountClickListener when the user confirms.
    builder.setMessage(user.name + "(" + user.mobile + ")")
    builder.setPositiveButton(com.evtano.learn.R.string.sign_in, SwitchAccountClickListener(accountManageActivity, user))
        .setNegativeButton(com.evtano.learn.R.string.cancel, null).show()
}
            15 -> return run {
    val talteLixActivity = owner as TalteLixActivity
    val quizAdapter = ref as FeedbackQuizAdapter
    // The detail screen receives the activity's queryParam, the adapter's b cast to a quiz list,
    // and the tapped position within it.
    talteLixActivity.startActivity(
        TalteLixDetailActivity.TalteLixDetailIntentBuilder.createIntent(
            talteLixActivity,
            talteLixActivity.queryParam, quizAdapter.b as List<com.evtano.learn.model.Quiz>, position
        )
    )
}
            else -> return run {
    val learnItemAdapter = owner as LearnItemAdapter
    val quizTaskActivity = ref as QuizTaskActivity
    // Default branch: the tapped learn task is handed to QuizActivity.start, and the returned
    // intent is launched from the task activity.
    val learnTask = learnItemAdapter.getItem(position) as LearnTask
    quizTaskActivity.startActivity(QuizActivity.start(learnItemAdapter.l(), learnTask))
}
        }
    }
        override fun d(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val subjectAdapter = owner as SubjectAdapter
        val homeFragment = ref as HomeFragment
        // Only taps on the view with id start act, and only when the level task has a
        // userLevelTask. Its id is then passed to the home fragment's levelViewModel.load.
        if (view.id == com.evtano.learn.R.id.start) {
            val levelTask = subjectAdapter.getItem(position) as LevelTask
            val userLevelTask = levelTask.userLevelTask
            if (userLevelTask != null) {
                homeFragment.levelViewModel.load(userLevelTask.id)
            }
        }
    }
        override fun e() {
        // Kind 5 loads knowledge cards and every other kind loads skills. Each passes the current
        // size of the adapter's b, so with 20 items held, 20 is passed.
        when (kind) {
            5 -> return run {
    val cardBrowseActivity = owner as CardBrowseActivity
    val browseAdapter = ref as BrowseAdapter
    cardBrowseActivity.loadKnowledgePage(browseAdapter.b.size)
}
            else -> return run {
    val skillHistoryActivity = owner as SkillHistoryActivity
    val skillAdapter = ref as SkillAdapter
    skillHistoryActivity.loadSkills(skillAdapter.b.size)
}
        }
    }
        // Builds one text track entry per track of the group
        override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupport: IntArray
    ): ImmutableList<TextTrackInfo> {
        // owner may be null and is handed to every entry unchanged as the parameters. ref is the
        // selected audio language and may also be null.
        val parameters = owner as DefaultTrackSelector.Parameters?
        val selectedAudioLanguage = ref as String?
        val builder = ImmutableList.Builder<TextTrackInfo>()
        // One entry per track index, so formatSupport needs at least trackGroup.length entries.
        for (i in 0 until trackGroup.length) {
            val trackInfo = TextTrackInfo(
                rendererIndex, trackGroup, i,
                parameters, formatSupport[i], selectedAudioLanguage
            )
            builder.add(trackInfo)
        }
        // Entries are added in index order, so entry i of the list describes track i of the group.
        return builder.build()
    }
        override fun onChanged(
        value: Any?
    ) {
        // Kind 8 drives a button from a book load result, and every other kind updates the course
        // screen from a subject load result.
        when (kind) {
            8 -> return run {
    val button = owner as Button
    val bookFragment = ref as BookFragment
    val result = value as LoadResult<*>
    // The branch depends only on the ordinal of loadStatus. Ordinal 0 disables the button, 3
    // applies the data, and any other ordinal disables it and shows result.message.
    val i = result.loadStatus.ordinal
    if (i == 0) {
        button.isEnabled = false
    } else if (i == 3) {
        // With ordinal 3 but null data nothing changes, so the button keeps whatever enabled state
        // it had.
        val books = result.data as List<Book>?
        if (books != null) {
            bookFragment.books = books
            val subject = bookFragment._userSubject
            val book = subject.book
            // The label is set only when the user subject has a book, but the button is enabled
            // either way once books arrive.
            book?.let {
                button.text = book.formatName()
            }
            button.isEnabled = true
        }
    } else {
        button.isEnabled = false
        bookFragment.showError(result.message)
    }
}
            else -> return run {
    val recyclerTripleBinding = owner as RecyclerTripleBinding
    val courseFragment = ref as CourseFragment
    val result = value as LoadResult<*>
    // setFirstItems receives every result regardless of status. The subject adapter is updated
    // only for ordinal 3, and it may then receive null data.
    recyclerTripleBinding.setFirstItems(result)
    val i = result.loadStatus.ordinal
    if (i == 3) {
        val data = result.data as Collection<Subject>?
        courseFragment.subjectAdapter.y(data)
    }
}
        }
    }
        override fun invoke(
        t: Any
    ) {
        // Kind 0 reports a seek start, kind 1 a player release, and any other kind a downstream
        // format change with ref as the MediaLoadData. In all three, owner is the EventTime.
        when (kind) {
            0 -> run {
        (t as AnalyticsListener).onSeekStarted(owner as AnalyticsListener.EventTime)
    }
            1 -> run {
        (t as AnalyticsListener).onPlayerReleased(owner as AnalyticsListener.EventTime)
    }
            else -> run {
        (t as AnalyticsListener).onDownstreamFormatChanged(owner as AnalyticsListener.EventTime, ref as MediaLoadData)
    }
        }
    }
}
