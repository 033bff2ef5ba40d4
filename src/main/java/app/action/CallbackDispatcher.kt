/*
 * Bundles many unrelated callbacks into one class: each instance carries a kind number plus two
 * untyped values, target and payload, and every interface method switches on kind and casts those
 * values to the types its branch expects. The branches cover Rx sources and consumers that save a
 * bitmap, download a file, upload an image or record a download start; list click and load-more
 * handlers that open screens or fetch more data; LiveData observers that update bindings; and
 * media3 listener events and a video track-info factory. The else branch of each method takes
 * every kind not listed there, so the kind, target and payload must fit the method the instance is
 * handed to, or a cast throws ClassCastException. Only the three constructor values are stored, so
 * an instance keeps no state between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.action

import account.RemoveUserListener
import app.chat.adapter.FeedbackQuizAdapter
import app.chat.adapter.SubjectAdapter as LevelTaskAdapter
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import ui.answersheet.AnswerSheetAdapter as AnswerAdapter
import ui.answersheet.AnswerSheetItem as AnswerItem
import app.answer.AnswerRepository as Api
import androidx.media3.common.TrackGroup as j0_2
import androidx.media3.common.VideoSize as n0_2
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Book
import com.evtano.learn.model.LevelTask
import com.evtano.learn.model.TaskSummary
import com.evtano.learn.model.User
import com.evtano.learn.ui.common.FeedbackBrowseActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.course.OutlineActivity
import com.evtano.learn.ui.exam.AnswerSheetFragment
import com.evtano.learn.ui.exam.ExamStatFragment
import com.evtano.learn.ui.level.LevelRecordsActivity
import com.evtano.learn.ui.me.AccountActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.quiz.QuizListActivity
import com.evtano.learn.ui.quiz.SkillHistoryActivity
import app.conversation.LoadResult
import app.conversation.BaseFragment as LoadingHelper
import app.outline.CourseFragment
import app.outline.CourseItemAdapter
import app.databinding.RecyclerTripleBinding as FragmentCourseBinding
import app.databinding.DashboardBinding as FragmentHome8Binding
import app.audio.AudioPlayerFragment as DownloadManager
import home.EmitterDownloadCallback
import app.home.HomeFragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector as a0_2
import androidx.media3.exoplayer.analytics.AnalyticsListener
import net.HttpUtils
import app.quiz.adapter.QuizAdapter
import app.util.RxUtils
import app.quiz.adapter.SkillAdapter
import com.google.common.collect.ImmutableList as i0_2
import app.learn.viewmodel.UserProfileConsumer as ErrorConsumer
import app.learn.viewmodel.UserActionHandler as NextConsumer
import app.learn.viewmodel.QuizViewModel
import app.learn.viewmodel.ProfileCallback as ResultMapper
import app.learn.viewmodel.UserAccountHandler as SubscribeConsumer
import app.learn.viewmodel.UserViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import app.status.ordinal
import com.chad.library.adapter.base.BaseQuickAdapter

// Shared callback object: every interface method runs the behaviour selected by [kind].
class CallbackDispatcher(
  val kind: Int,
  val target: Any?,
  val payload: Any?,
) : ListenerSet.Event<Any>,
  ListenerSet.IterationFinishedEvent<Any>,
  DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.VideoTrackInfo>,
  ObservableOnSubscribe<Any>,
  androidx.lifecycle.Observer<Any?>,
  r5.b_2,
  r5.c_2,
  Consumer<Any>,
  r5.a_2 {

  /**
   * Kind 7 downloads the payload URL into the target file; any other kind writes the payload
   * bitmap to a PNG in the target context's external cache dir and emits the absolute path.
   */
  @Throws(IOException::class)
  override fun subscribe(emitter: ObservableEmitter<Any>) {
    when (kind) {
      7 -> {
        val file = target as File
        val url = payload as String
        // Removing an existing file first means no earlier copy remains at this path when the
        // download starts.
        if (file.exists()) {
          file.delete()
        }
        val path = file.path
        // This branch never calls onNext, onError or onComplete itself; the emitter is reached
        // only through EmitterDownloadCallback.
        HttpUtils.download(url, path, EmitterDownloadCallback(emitter))
      }
      else -> {
        val context = target as Context
        val bitmap = payload as Bitmap
        // The name is image-<millis>.png, so two saves within the same millisecond map to the same
        // file.
        val fileName = "${System.currentTimeMillis()}.png"
        val filePath = File(context.externalCacheDir, "image-$fileName").absolutePath
        val format = Bitmap.CompressFormat.PNG
        try {
          val stream = FileOutputStream(filePath)
          // PNG is lossless, so compress ignores the quality value of 100.
          bitmap.compress(format, 100, stream)
          stream.flush()
          stream.close()
        } catch (e: Exception) {
          e.printStackTrace()
          // Returning here keeps onNext from running after a failed write; the stream is not
          // closed on this path.
          emitter.onError(e)
          return
        }
        // The path is emitted only when writing succeeded; a failure is reported through onError.
        emitter.onNext(filePath)
      }
    }
  }

  override fun accept(value: Any) {
    when (kind) {
      17 -> {
        val activity = target as AccountActivity
        val path = payload as String
        val viewModel = activity.viewModel.value as UserViewModel
        val application = viewModel.getApplication<Application>()
        // The upload result is flat-mapped through ResultMapper(4) before subscribeOn and
        // applySchedulers are applied.
        val request = Api.uploadImage(application, path).flatMap(ResultMapper(4) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
        val observable = RxUtils.applySchedulers(request.subscribeOn(Schedulers.io()))
        val onSubscribe = SubscribeConsumer(viewModel, 4)
        val emptyAction = Functions.EMPTY_ACTION
        // ObservableDoOnLifecycle runs SubscribeConsumer when the observer subscribes, before any
        // result arrives; the empty action means disposal triggers nothing extra.
        val lifecycleObservable = ObservableDoOnLifecycle(observable, onSubscribe, emptyAction)
        val onNext = NextConsumer(viewModel, 5)
        val onError = ErrorConsumer(viewModel, 5)
        // Results go to NextConsumer and errors to ErrorConsumer; the completion action and
        // subscription consumer do nothing.
        val observer = LambdaObserver(onNext, onError, emptyAction, Functions.emptyConsumer())
        lifecycleObservable.subscribe(observer)
        // The observer is added after subscribing, so the running upload is tracked in the view
        // model's disposables.
        viewModel.disposables.add(observer)
      }
      else -> {
        val manager = target as DownloadManager
        val url = payload as String
        // The add happens under the manager's lock; the listener loop below runs after the lock is
        // released, so each listener gets onStart once per accept call.
        synchronized(manager) {
          manager.downloadingUrls.add(url)
        }
        for (listener in manager.listeners) {
          listener.onStart(url)
        }
      }
    }
  }

  override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (kind) {
      9 -> {
        val levelTaskAdapter = target as LevelTaskAdapter
        val fragment = payload as HomeFragment
        // Kind 9 opens the level records screen with the task's title and book id.
        val item = levelTaskAdapter.getItem(position) as LevelTask
        val context = fragment.requireContext()
        val title = item.getTitle()
        val bookId = item.bookId
        val intent = Intent(context, LevelRecordsActivity::class.java)
        intent.putExtra("ARG_TITLE", title)
        intent.putExtra("ARG_ID", bookId)
        fragment.startActivity(intent)
      }
      13 -> {
        val itemAdapter = target as CourseItemAdapter
        val fragment = payload as CourseFragment
        // Kind 13 passes the clicked Book itself as ARG_OBJECT.
        val book = itemAdapter.getItem(position) as Book
        val context = fragment.requireContext()
        val intent = Intent(context, OutlineActivity::class.java)
        intent.putExtra("ARG_OBJECT", book)
        fragment.startActivity(intent)
      }
      15 -> {
        val answerAdapter = target as AnswerAdapter
        val fragment = payload as AnswerSheetFragment
        // Clicks on items whose type is not 2 are ignored.
        if ((answerAdapter.getItem(position) as AnswerItem).type == 2) {
          // Index of the clicked item among the items of type 2.
          var questionIndex = -1
          // Counts type-2 entries of b from index 0 through the clicked position; with types [1,
          // 2, 2, 1, 2] and position 4, indices 1, 2 and 4 match, so questionIndex ends at 2.
          for (index in 0..position) {
            if ((answerAdapter.b[index] as AnswerItem).type == 2) {
              questionIndex++
            }
          }
          // The index is stored on the hosting activity's intent, not as a navigation argument;
          // with no activity nothing is stored but navigation still runs.
          fragment.activity?.intent?.putExtra("ARG_INDEX", questionIndex)
          androidx.activity.k_2.r(fragment).navigateUp()
        }
      }
      else -> {
        val answerAdapter = target as AnswerAdapter
        val fragment = payload as ExamStatFragment
        if ((answerAdapter.getItem(position) as AnswerItem).type == 2) {
          // Index of the clicked item among the items of type 2.
          var questionIndex = -1
          // Same counting as the answer sheet branch, but this branch navigates forward to the
          // exam browse destination instead of up.
          for (index in 0..position) {
            if ((answerAdapter.b[index] as AnswerItem).type == 2) {
              questionIndex++
            }
          }
          fragment.activity?.intent?.putExtra("ARG_INDEX", questionIndex)
          androidx.activity.k_2.r(fragment).navigate(R.id.action_to_exam_browse, null)
        }
      }
    }
  }

  /**
   * Wraps the iteration's flags with the collector's eventTimes into one Events object and hands
   * it to the listener's onEvents along with the player.
   */
  override fun invoke(listener: Any, flags: FlagSet) {
    val collector = target as a0_2
    val player = payload as Player
    (listener as AnalyticsListener).onEvents(player, AnalyticsListener.Events(flags, collector.eventTimes))
  }

  override fun d(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (kind) {
      18 -> {
        val activity = target as AccountManageActivity
        val users = payload as List<*>
        // Only taps on the remove child view act; other child views of the item are ignored.
        if (view.id == R.id.remove) {
          // The adapter position indexes the payload list directly, so that list must match the
          // adapter's data in order and size.
          val user = users[position] as User
          val builder = MaterialAlertDialogBuilder(activity)
          builder.setTitle(R.string.remove_user_title)
          val message = "${user.name}(${user.mobile})"
          builder.setMessage(message)
          // Cancel has no listener and only dismisses; removal runs only through
          // RemoveUserListener, which receives the user and its position.
          builder.setPositiveButton(R.string.remove, RemoveUserListener(activity, user, position))
            .setNegativeButton(R.string.cancel, null).show()
        }
      }
      else -> {
        val skillAdapter = target as SkillAdapter
        val activity = payload as SkillHistoryActivity
        // Any kind other than 18 delegates the child click to openQuizAt with the skill adapter
        // and position.
        SkillHistoryActivity.openQuizAt(skillAdapter, activity, position)
      }
    }
  }

  /**
   * Load-more handler: kind 10 asks the feedback screen for more, every other kind asks the quiz
   * view model.
   */
  override fun e() {
    when (kind) {
      10 -> {
        val activity = target as FeedbackBrowseActivity
        val feedbackAdapter = payload as FeedbackQuizAdapter
        // The current size of b is passed, so the value grows with each loaded page.
        activity.loadFeedback(feedbackAdapter.b.size)
      }
      else -> {
        val activity = target as QuizListActivity
        val quizAdapter = payload as QuizAdapter
        // The same size is passed to loadQuestions together with the list type, list id and the
        // fixed value 10.
        val size = quizAdapter.b.size
        (activity.quizViewModel as QuizViewModel).loadQuestions(activity.listType, activity.listId, size, 10)
      }
    }
  }

  /**
   * Builds one VideoTrackInfo per format in the group, marking which formats fit within the pixel
   * limit derived from the viewport in target's parameters.
   */
  override fun create(rendererIndex: Int, trackGroup: j0_2, support: IntArray): i0_2<DefaultTrackSelector.VideoTrackInfo> {
    val parameters = target as DefaultTrackSelector.Parameters
    val mixedMimeTypeSupports = payload as IntArray
    // The payload array is indexed by renderer, so it needs an entry for every renderer index
    // passed in.
    val mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex]
    val viewportWidth = parameters.viewportWidth
    // Smallest pixel count among the formats that still fill the viewport.
    var maxPixelsToRetain = Int.MAX_VALUE
    // The pixel limit applies only when both viewport dimensions are set; otherwise
    // maxPixelsToRetain stays Int.MAX_VALUE and every format counts as within constraints.
    if (viewportWidth != Int.MAX_VALUE) {
      val viewportHeight = parameters.viewportHeight
      if (viewportHeight != Int.MAX_VALUE) {
        for (index in 0 until trackGroup.length) {
          val format: Format = trackGroup.getFormat(index)
          val width = format.width
          if (width > 0) {
            val height = format.height
            if (height > 0) {
              val maxWidth: Int
              val maxHeight: Int
              // When the viewport may rotate and the format's orientation differs from the
              // viewport's, width and height are swapped so both are compared in the same
              // orientation.
              if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                maxHeight = viewportWidth
                maxWidth = viewportHeight
              } else {
                maxWidth = viewportWidth
                maxHeight = viewportHeight
              }
              val scaledWidth = width * maxHeight
              val scaledHeight = height * maxWidth
              // Fits the format's aspect ratio into the viewport with ceiling division; for
              // 1920x1080 in 1280x720 both products are 1382400, giving (1382400 + 1919) / 1920 =
              // 720, so maxSize is 1280x720.
              val maxSize: Point = if (scaledWidth >= scaledHeight) {
                Point(maxWidth, (scaledHeight + width - 1) / width)
              } else {
                Point((scaledWidth + height - 1) / height, maxHeight)
              }
              val formatWidth = format.width
              val pixelCount = formatWidth * height
              // The 0.98 factor lets formats slightly smaller than the fitted size count as
              // filling it; for a 1280x720 limit a format needs at least 1254x705, so 1280x720
              // (921600 pixels) beats 1920x1080 and becomes the limit.
              if (formatWidth >= (maxSize.x * 0.98f).toInt() &&
                height >= (maxSize.y * 0.98f).toInt() &&
                pixelCount < maxPixelsToRetain
              ) {
                maxPixelsToRetain = pixelCount
              }
            }
          }
        }
      }
    }
    val builder = ImmutableList.Builder<DefaultTrackSelector.VideoTrackInfo>()
    for (index in 0 until trackGroup.length) {
      val format: Format = trackGroup.getFormat(index)
      val width = format.width
      // A format with unknown width or height gets -1, which passes only when no limit was found.
      val pixelCount = if (width != -1 && format.height != -1) width * format.height else -1
      val isWithinMaxConstraints =
        maxPixelsToRetain == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixelsToRetain
      val formatSupport = support[index]
      builder.add(
        DefaultTrackSelector.VideoTrackInfo(
          rendererIndex,
          trackGroup,
          index,
          parameters,
          formatSupport,
          mixedMimeTypeSupport,
          isWithinMaxConstraints,
        ),
      )
    }
    return builder.build()
  }

  /**
   * Kind 8 updates the home task summary, kind 11 reacts to grade loading in the book screen, and
   * any other kind feeds course results into the course binding.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(value: Any?) {
    when (kind) {
      8 -> {
        val binding = target as FragmentHome8Binding
        val fragment = payload as HomeFragment
        val summary = value as TaskSummary
        binding.setTaskSummary(summary)
        // The hint text depends on whether the summary is finished.
        val hint = fragment.getString(
          if (summary.isFinish()) R.string.task_finished_hint else R.string.task_finish_hint,
        )
        val builder = SpannableStringBuilder(hint)
        val color = ContextCompat.getColor(fragment.requireContext(), com.evtatec.iink.R.color.colorPrimary)
        // Colours the last two characters of the hint, so the hint must have at least two
        // characters.
        builder.setSpan(ForegroundColorSpan(color), hint.length - 2, hint.length, 33)
        binding.setGreeting(builder)
      }
      11 -> {
        val fragment = target as BookFragment
        val button = payload as Button
        val result = value as LoadResult<*>
        // Only ordinals 0 and 3 are handled specially; every other status disables the button and
        // shows the result's message.
        when (result.status.ordinal) {
          0 -> {
            LoadingHelper.showLoading(fragment)
            button.isEnabled = false
          }
          3 -> {
            fragment.showError(null)
            // If the data is null the grades and button are left unchanged.
            val grades = result.data as List<BasicModel>?
            if (grades != null) {
              fragment.grades = grades
              val grade = fragment._userSubject.grade
              // A null grade counts as 0, and books load only for a positive grade.
              if ((grade ?: 0) > 0) {
                val viewModel = fragment.viewModel
                val subjectId = fragment._userSubject.subjectId
                val currentGrade = fragment._userSubject.grade
                viewModel.loadBooks(currentGrade ?: 0, subjectId)
                // The button shows the name of the first grade whose id equals the user's grade;
                // with no match its text stays as it was.
                for (index in 0 until grades.size) {
                  val gradeId = grades[index].id.toInt()
                  if (gradeId == fragment._userSubject.grade) {
                    button.text = grades[index].name
                    break
                  }
                }
              }
              // The button is enabled whenever grades arrived, even when no grade was chosen yet.
              button.isEnabled = true
            }
          }
          else -> {
            button.isEnabled = false
            fragment.showError(result.message)
          }
        }
      }
      else -> {
        val binding = target as FragmentCourseBinding
        val fragment = payload as CourseFragment
        val result = value as LoadResult<*>
        // The binding receives every result whatever its status; only ordinal 3 replaces the book
        // list.
        binding.setFirstItems(result)
        if (result.status.ordinal == 3) {
          fragment.bookAdapter.setList(result.data as Collection<Book>?)
        }
      }
    }
  }

  /**
   * Forwards one analytics event, selected by kind, to each listener using target as the event
   * time.
   */
  override fun invoke(listener: Any) {
    when (kind) {
      0 -> (listener as AnalyticsListener).onPlayerReleased(target as AnalyticsListener.EventTime)
      1 -> (listener as AnalyticsListener).onSeekStarted(target as AnalyticsListener.EventTime)
      3 -> {
        val metadata = payload as Metadata
        (listener as AnalyticsListener).onMetadata(target as AnalyticsListener.EventTime, metadata)
      }
      4 -> {
        val analyticsListener = listener as AnalyticsListener
        // Both the older and the newer loading callbacks are called, so a listener overriding
        // either one is notified.
        analyticsListener.onLoadingChanged(target as AnalyticsListener.EventTime, payload as Boolean)
        analyticsListener.onIsLoadingChanged(target, payload)
      }
      else -> {
        val size = payload as n0_2
        val analyticsListener = listener as AnalyticsListener
        analyticsListener.onVideoSizeChanged(target as AnalyticsListener.EventTime, size)
        // The video size is also sent split into its fields, for listeners using the older
        // multi-argument overload.
        analyticsListener.onVideoSizeChanged(target, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio)
      }
    }
  }
}
