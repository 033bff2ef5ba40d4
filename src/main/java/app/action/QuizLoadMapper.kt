/*
 * Maps a fetched list of exam questions into an Observable of Quiz items, restoring answers the
 * signed-in user saved for this exam. The question list is also stored on the Paper of the view
 * model's current examData. Any cached BatchUserAnswer is read from the AppDB cache table by a key
 * built from user id and exam id, then kept on the view model as cacheAnswer and indexed by
 * question id. The invoke entry point separately tells an ActionTarget it has loaded.
 */
package app.action

import androidx.activity.k_2
import dao.CacheDao_Impl as CacheDaoImpl
import app.cache.CacheData
import app.callbacks.CallbackList
import app.database.DatabaseFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function as Mapper
import app.viewmodel.BatchAnswerType
import app.learn.viewmodel.ExamViewModel
import com.google.gson.Gson
import com.evtano.learn.App
import com.evtano.learn.api.ListResponse
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.BatchUserAnswer
import com.evtano.learn.model.ExamQuestion
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.Paper
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.User
import com.evtano.learn.model.UserAnswer
import java.util.ArrayList
import java.util.HashMap
import l8.ErrorLogger

class QuizLoadMapper(
  val examId: Long,
  val owner: Any
) : CallbackList.Callback, Mapper<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun apply(p1: Any?): Any? {
    val vm = owner as ExamViewModel
    val exId = examId
    val questionList = p1 as ListResponse<ExamQuestion>
    val resource = vm.examData.value
    var userAnswers: BatchUserAnswer? = null
    val wrap = resource?.data as ExamWrap?
    val exam: Paper? = wrap?.paper
    if (exam != null) {
      exam.questions = questionList.data
    }
    val questions = questionList.data
    val quizzes = ArrayList<Quiz>()
    // Cached answers indexed by questionId; if two answers share a questionId, the later one wins.
    val m = HashMap<Any?, UserAnswer>()
    val cached = k_2.c
    val user: User? = if (cached != null) cached.data as User? else null
    // With no signed-in user the cache is skipped, cacheAnswer keeps its old value and every Quiz
    // is built without a userAnswer.
    if (user != null) {
      val uid = user.id
      try {
        // For example, user 42 and exam 7 give the key exam-42-7.
        val key = "exam-$uid-$exId"
        var db = AppDB.instance
        // The database singleton is built and stored on first use, so later calls reuse it.
        if (db == null) {
          val builder = DatabaseFactory.builder(App.getInstance().applicationContext, AppDB::class.java, "Learn.db")
          builder.prepare()
          db = builder.build() as AppDB
          AppDB.instance = db
        }
        val entries = (db.cacheDao() as CacheDaoImpl).findByKey(key)
        // Only the first matching row is read; an empty result leaves userAnswers null.
        if (!entries.isEmpty()) {
          val body = (entries.first() as CacheData).body
          userAnswers = Gson().fromJson<BatchUserAnswer>(body, BatchAnswerType().type)
        }
      } catch (e: Exception) {
        ErrorLogger.log(e, "getCacheAnswer")
      }
      // Assigned even when null, so a user with no cached entry clears any earlier cacheAnswer.
      vm.cacheAnswer = userAnswers
      userAnswers?.answers?.forEach { m[it.questionId] = it }
    }
    for (q in questions) {
      // The wrapper's code is copied onto the inner question as text; a null code becomes the
      // string "null".
      q.question.code = "${q.code}"
      val item = Quiz(q.question)
      if (m.containsKey(q.question.id)) {
        item.userAnswer = m[q.question.id]
      }
      quizzes.add(item)
    }
    return Observable.just(quizzes)
  }

  override
  fun invoke(p1: Any?) {
    (p1 as ActionTarget).onLoaded()
  }
}
