/*
 * Routes five callback roles through one class. Its three untyped constructor slots are cast
 * differently in each role, and mode picks a branch where a role has more than one. As a Consumer
 * it drives an update download's ProgressDialog and then launches the package installer. As an
 * item click listener it forwards choice selections, and as an Action it refreshes a handwriting
 * quiz row. As an ObservableOnSubscribe it either merges handwriting images or streams server-sent
 * chat replies over HttpURLConnection. The invoke callback notifies an ActionTarget.
 */
package app.action

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.k_2
import androidx.core.content.FileProvider
import app.callbacks.CallbackList
import app.chat.adapter.ChoiceOptionAdapter
import app.databinding.QuizEditorBinding as HandwritingQuizBinding
import app.databinding.QuizBinding6 as QuizItemBinding
import app.home.UpdateCheckActivity
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import io.reactivex.rxjava3.core.ObservableOnSubscribe as EmitterSource
import app.quiz.adapter.HandwritingQuizAdapter
import app.quiz.adapter.SubChoiceProvider
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Action as TaskRunnable
import io.reactivex.rxjava3.core.ObservableEmitter
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import app.learn.viewmodel.ApiResponseType as ErrorResponseType
import app.learn.viewmodel.ConversationResponseType as ReplyResponseType
import com.google.gson.Gson
import com.evtatec.iink.module.data.IContentRepository
import com.evtano.learn.api.ApiResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.SubQuiz
import com.evtano.learn.model.UserConversation
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import network.ApiClient
import l8.ErrorLogger

class TaskRouter(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val mode: Int
) : CallbackList.Callback,
  Consumer<Any?>,
  TaskRunnable,
  EmitterSource<Any?>,
  ItemClickListener {

  override
  fun accept(p1: Any?) {
    val v = first as ProgressDialog
    val fragment = second as UpdateCheckActivity
    val file = third as File
    // Progress values 0 and 100 act as markers: 0 opens the dialog, 100 closes it and starts
    // installation, and any other Int advances the bar.
    if (p1 == 0) {
      v.show()
      return
    }
    if (p1 == 100) {
      v.dismiss()
      val ctx = fragment.requireContext()
      val intent = Intent(Intent.ACTION_VIEW)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // From API 24 a file URI can't be handed to another app, so the file is exposed through the
      // packageName + ".fileProvider" authority with read permission granted.
      val target: Uri = if (Build.VERSION.SDK_INT >= 24) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileProvider.getUriForFile(ctx, ctx.packageName + ".fileProvider", file)
      } else {
        Uri.fromFile(file)
      }
      intent.setDataAndType(target, "application/vnd.android.package-archive")
      ctx.startActivity(intent)
      return
    }
    if (p1 is Int) {
      // The value is clamped into 1..99 and added as an increment, not set as a percentage; for
      // example 150 adds 99 and -5 adds 1.
      val p = p1.coerceAtLeast(1)
      v.incrementProgressBy(p.coerceAtMost(99))
      return
    }
    // An error closes the dialog; a null message is replaced by a fixed fallback text.
    if (p1 is Throwable) {
      v.dismiss()
      val ctx = fragment.requireContext()
      k_2.k0(ctx, p1.message ?: "update fail")
    }
  }

  override
  fun onItemClick(
    p1: QuickAdapter<*, *>,
    p2: View,
    p3: Int
  ) {
    val quiz = first as SubQuiz
    val container = second as SubChoiceProvider
    val adapter = third as ChoiceOptionAdapter
    // Clicks are ignored once the sub-quiz has been checked, so an answered choice cannot change.
    if (!quiz.hasCheck) {
      container.selectChoice(quiz, adapter, p3)
    }
  }

  override
  fun invoke(p1: Any?) {
    // Mode 0 fires three notifications in this order; every other mode fires only onCleared.
    when (mode) {
      0 -> {
        val t = p1 as ActionTarget
        t.onStarted()
        t.onStopped()
        t.onUpdated()
      }
      else -> (p1 as ActionTarget).onCleared()
    }
  }

  override
  fun run() {
    val adapter = first as HandwritingQuizAdapter
    val quizBinding = second as QuizItemBinding
    val item = third as Quiz
    HandwritingQuizAdapter.updateQuiz(adapter, quizBinding, item)
  }

  override
  fun subscribe(a_: ObservableEmitter<Any?>) {
    // Mode 4 emits two values, first a height and then a merged file path, and does not call
    // onComplete; every other mode streams chat replies.
    when (mode) {
      4 -> {
        val b = first as HandwritingQuizBinding
        val quiz = second as Quiz
        val ctx = third as HandwritingQuizAdapter
        val origin = b.editor.editorView.imageHeight
        // If fgPath is null or can't be decoded, decodeFile returns null and this line throws,
        // which ends the subscription with that exception.
        val fgHeight = BitmapFactory.decodeFile(quiz.userAnswer?.fgPath).height.toFloat()
        // For example, a 600-pixel-high image on a screen with ydpi 400 gives 400 * 600 / 300 *
        // 0.85 = 680.
        val h = (Resources.getSystem().displayMetrics.ydpi * fgHeight / 300 * 0.85f).toInt()
        // The larger of the computed height and the editor's current image height is emitted, so
        // the height never drops below the current one.
        a_.onNext(if (h >= origin) h else origin)
        // The timestamp in the name gives each merge its own file in the iink directory.
        val file = File(IContentRepository.getIinkDir(ctx.context), "merge-" + System.currentTimeMillis() + ".png")
        k_2.N(quiz.userAnswer?.bgPath, quiz.userAnswer?.fgPath, file.path)
        a_.onNext(file.path)
      }
      else -> {
        val url = first as String
        val userLvId = second as Long?
        val conversation = third as UserConversation
        var errMsg: String? = null
        var conn: HttpURLConnection? = null
        try {
          val c_ = URL(url).openConnection() as HttpURLConnection
          conn = c_
          c_.addRequestProperty("Content-Type", "application/json")
          c_.addRequestProperty("client_id", "1")
          c_.addRequestProperty("Authorization", "Bearer ${ApiClient.token}")
          c_.addRequestProperty("Accept", "text/event-stream")
          // The task header is only sent when a user level task id was given.
          if (userLvId != null) {
            c_.addRequestProperty("X-User-Level-Task-Id", userLvId.toString())
          }
          c_.requestMethod = "POST"
          c_.doOutput = true
          c_.doInput = true
          c_.useCaches = false
          // Both connecting and reading time out after 30 seconds, and a timeout lands in the
          // catch block below.
          c_.connectTimeout = 30 * 1000
          c_.readTimeout = 30 * 1000
          c_.connect()
          // The request body is the whole UserConversation serialized by Gson, written and closed
          // before the response is read.
          val ow = OutputStreamWriter(c_.outputStream)
          ow.write(Gson().toJson(conversation))
          ow.flush()
          ow.close()
          val ips = c_.inputStream
          val br = BufferedReader(InputStreamReader(BufferedInputStream(ips)))
          var rl: String?
          do {
            rl = br.readLine()
            // Each server-sent event line carries one JSON reply after "data:"
            if (rl != null && rl.startsWith("data:")) {
              // The JSON is cut from the first { to the last }, dropping the data: prefix and any
              // trailing text; lines without a brace pair are skipped.
              val start = rl.indexOf("{")
              val end = rl.lastIndexOf("}")
              if (start >= 0 && end > 0 && end > start) {
                val json = rl.substring(start, end + 1)
                val resp = Gson().fromJson<Any>(json, ReplyResponseType().type) as Response<*>
                val meta = resp.meta
                // An event whose meta is missing or whose code is not 200 fails the stream with
                // the server message, or a fixed text if that is blank, and stops reading; the
                // onComplete after the loop is then ignored because the emitter has already
                // terminated.
                if (!(meta != null && meta.code == 200)) {
                  val msg = resp.meta?.message ?: ""
                  val e = Exception(if (msg.isBlank()) "reply error" else msg)
                  a_.onError(e)
                  break
                }
                a_.onNext(resp)
              }
            }
          } while (rl != null)
          // Reached when readLine returns null at the end of the stream, or after a break.
          br.close()
          c_.disconnect()
          a_.onComplete()
        } catch (tr: Exception) {
          ErrorLogger.log(tr, "replyByConnection")
          if (conn != null) {
            val body: String? = try {
              conn.errorStream?.let { BufferedReader(InputStreamReader(BufferedInputStream(it))).readText() }
            } catch (e: Exception) {
              ErrorLogger.log(e, "getResponseError")
              null
            }
            if (body != null) {
              // The error body is parsed as an ApiResponse to use its meta message; if it has none
              // or isn't valid JSON, the raw body text is used instead.
              errMsg = try {
                Gson().fromJson<ApiResponse>(body, ErrorResponseType().type).meta?.message ?: body
              } catch (e: Exception) {
                ErrorLogger.log(e, "getResponseError")
                body
              }
            }
          }
          // The server's message replaces the original exception only when it is non-empty.
          a_.onError(if (!errMsg.isNullOrEmpty()) Exception(errMsg) else tr)
        }
      }
    }
  }
}
