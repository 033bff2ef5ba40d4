/*
 * Binds a Quiz to a card layout. setQuiz stores the quiz, ORs in dirty bit 0x1 and requests a
 * rebind. A later executeBindings snapshots and clears the flags under the lock. When bit 0x1 or
 * the invalidate bit 0x2 is set, it writes the formatted error count, error date, string form,
 * format options and question title into the views. mapBindings resolves 6 slots: slots 4, 5, 3
 * and 2 go to the parent, and slot 1 is kept as mboundView1.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.activity.k_2
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapter
import app.util.DateFormatUtils
import com.evtano.learn.R
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz

class QuizErrorBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : QuizTextBinding(
  bindingComponent,
  root,
  bindings[4] as TextView,
  bindings[5] as TextView,
  bindings[3] as TextView,
  bindings[2] as TextView
) {
  /**
   * The -1 start is replaced by 0x2 as soon as init calls invalidateAll, because this initializer
   * runs before the init block.
   */
  var mDirtyFlags: Long = -1L

  val mboundView1: TextView

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null)
  )

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, dropping pending bits, but 0x2 alone still passes the 0x3 mask in
      // executeBindings.
      mDirtyFlags = 0x2L
    }
    this.requestRebind()
  }

  override fun setQuiz(Quiz: Quiz?) {
    this.mQuiz = Quiz
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    this.P()
    this.requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    var QuizErrorTimeLongLong: Long = 0
    synchronized(this) {
      // Copying and clearing under one lock means a setter that runs during this bind marks its
      // bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val quiz = this.mQuiz
    var titleIntCompareTo0Boolean: Boolean = false
    var QuizQuestionString: String? = null
    val titleString = (dirtyFlags and 0x3L) != 0L
    var QuizFormatOptionsString: String? = null
    var quizText: String? = null
    var Quizformat: String? = null
    if (titleString) {
      var QuizQuestion: Question? = null
      var QuizErrorCountInt: Int? = null
      var QuizErrorTimeInLong: Long? = null
      if (quiz != null) {
        QuizQuestion = quiz.question
        QuizFormatOptionsString = quiz.getFormatOptions()
        QuizErrorCountInt = quiz.errorCount
        QuizErrorTimeInLong = quiz.errorTime
        quizText = quiz.toString()
      }
      if (QuizQuestion != null) {
        QuizQuestionString = QuizQuestion.title
      }
      // A null quiz or null options string gives length 0, so the flag passed to k_2.I below stays
      // false; only a non-empty string sets it.
      val QuizFormatOptionsCountInt = QuizFormatOptionsString?.length ?: 0
      // With a null quiz the count argument passed to the format is null.
      Quizformat = String.format(type.getResources().getString(R.string.error_count_format), QuizErrorCountInt)
      val errorTimeSeconds = QuizErrorTimeInLong ?: 0L
      if (QuizFormatOptionsCountInt > 0) {
        titleIntCompareTo0Boolean = true
      }
      // the error time is stored in seconds
      QuizErrorTimeLongLong = errorTimeSeconds * 1000L
    }
    if (titleString) {
      TextBindingAdapter.setText(type, Quizformat)
      // Example: errorTime 86400 becomes 86400000 ms before DateFormatUtils formats it as
      // yyyy-MM-dd; a null time formats 0.
      analysis.setText(DateFormatUtils.format(QuizErrorTimeLongLong, "yyyy-MM-dd"))
      TextBindingAdapter.setText(mboundView1, quizText)
      k_2.C(answer, QuizFormatOptionsString)
      k_2.I(answer, titleIntCompareTo0Boolean)
      k_2.C(question, QuizQuestionString)
    }
  }

  init {
    this.type.setTag(null)
    this.analysis.setTag(null)
    (bindings[0] as CardView).setTag(null)
    this.mboundView1 = bindings[1] as TextView
    this.mboundView1.setTag(null)
    this.answer.setTag(null)
    this.question.setTag(null)
    // Tagging the root with this binding under R.id.dataBinding lets the data binding library find
    // the binding from the view.
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }
}
