/*
 * Displays a composite quiz whose title can be zoomed and whose sub-questions are listed in a
 * RecyclerView backed by SubQaAdapter. bindQuizView sizes the title to 47% of the screen width,
 * wires the zoom buttons to textZoom and empties any reused adapter. showCorrectAnswer later fills
 * that adapter with title, option and answer rows for each sub-question. zoomScale is shared
 * between binding and zooming: each bind resets it and each zoom step multiplies it.
 * formatQuestion gives sub-questions without an explanation a fallback one.
 */
package app.quiz.adapter

import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.databinding.QuizBinding8 as MultiQuizBinding
import app.utils.ScreenUtils
import com.evtano.learn.R
import com.evtano.learn.model.QuestionExt
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.SubAnswer
import com.evtano.learn.model.SubQA
import androidx.core.text.toSpanned as toSpannedString
import ui.richtext.onClick
import app.databinding.QuizBinding6 as QuizBinding

/**
 * Local aliases so the rest of the file can refer to the list and title views by these names.
 */
private val MultiQuizBinding.rvAnswer get() = answerList
private val MultiQuizBinding.tvTitle get() = titleView

class MultiQuizProvider : QuizItemProvider(
    30,
    R.layout.layout_multi_quiz,
    R.id.multi_quiz_root
) {
    /**
     * Accumulated title zoom; each step multiplies it by the factor squared, and a value landing
     * in (0.9, 1] snaps back to 1.
     */
    var zoomScale = 1.0f
    override val useCustomQuizLayout: Boolean
        get() = true

    override fun bindQuizView(quizBinding: QuizBinding, content: View, item: Quiz) {
        val viewBinding = content.bindingOf<MultiQuizBinding>() ?: return
        zoomScale = 1.0f
        // E.g. a 1080 px wide screen gives 507 px (507.6 truncated); textZoom never shrinks the
        // title below this width.
        val maxWidth = (ScreenUtils.screenWidth() * 0.47).toInt()
        val contentView = viewBinding.tvTitle
        contentView.width = maxWidth

        viewBinding.quiz = item

        viewBinding.zoomIn.onClick {
            textZoom(viewBinding, maxWidth, item, 1.1f)
        }

        viewBinding.zoomOut.onClick {
            textZoom(viewBinding, maxWidth, item, 0.9f)
        }
        // Only question type id 4 can have checking on; when isAnswerEditable is set the flag
        // follows isReadOnly, otherwise the quiz's own hasCheck.
        val hasCheck = item.question.questionTypeId == 4
                && if (isAnswerEditable) isReadOnly else item.hasCheck

        contentView.bindTextClick(hasCheck)

        val answerList = viewBinding.rvAnswer
        answerList.bindAdapterListener(item, hasCheck)
        // A reused adapter is emptied with a matching range-removal notice; rows are only filled
        // in by showCorrectAnswer.
        val adapter = answerList.adapter as? SubQaAdapter
        if(adapter != null) {
            val s =adapter.itemCount
            adapter.items.clear()
            adapter.notifyItemRangeRemoved(0, s)
        } else {
            answerList.adapter = SubQaAdapter()
        }
    }

    override fun showCorrectAnswer(quizBinding: QuizBinding, item: Quiz) {
        val contentView = quizBinding.root.findViewById<View>(R.id.multi_quiz_root)
        val viewBinding = contentView.bindingOf<MultiQuizBinding>() ?: return
        val resultList = viewBinding.rvAnswer
        val adapter = resultList.adapter
        if (adapter is SubQaAdapter) {
            val items = ArrayList<SubQA>()
            // Each sub-question adds one title row (kind 1), one row per option (kind 2) and one
            // answer row (kind 3), all tagged with the index i; e.g. a sub-question with four
            // options adds six rows.
            item.question.subQuestions?.let { questions ->
                for (i in 0 until questions.size) {

                    var subAnswer: SubAnswer? = null
                    // Sub-answers are matched by number against the zero-based index i; if several
                    // match the last one wins, and no match leaves subAnswer null.
                    item.userAnswer?.subAnswers?.forEach {
                        if (it.number == i) {
                            subAnswer = it
                        }
                    }
                    val subQuestion = questions[i]
                    val dataList = ArrayList<SubQA>()

                    // 题目
                    val model = SpannableStringBuilder()
                    model.append(
                        context.getString(R.string.sub_quiz_format, "${i + 1}：")
                    ).append(
                        parseXml(
                            subQuestion.subjectId,
                            subQuestion.title
                        ).html.toString()
                    )
                    // toString copies the builder's text, so clearing and reusing model for later
                    // rows leaves this row unchanged.
                    dataList.add(SubQA(1, model.toString(), i))
                    // 选项
                    subQuestion.options?.forEachIndexed { index, option ->
                        model.clear()
                        model.append(
                            "${QuestionExt.getChoicePrefix(index)}：${
                                parseXml(
                                    subQuestion.subjectId,
                                    option
                                ).html.toString()
                            }"
                        )
                        dataList.add(SubQA(2, model.toString(), i))
                    }
                    // 答案
                    model.clear()
                    //正确答案
                    model.append(
                        context.getString(
                            R.string.correct_answer_format,
                            QuestionExt.getChoicePrefix(subQuestion.answer)
                        )
                    )
                    //我的答案
                    model.append("\t")
                    // A missing sub-answer counts as the empty answer, and whenever the resulting
                    // prefix is blank the row shows the empty-answer string instead.
                    val qAnswer = subAnswer?.answer ?: ""
                    var myAnswer = QuestionExt.getChoicePrefix(qAnswer)
                    if (myAnswer.isBlank()) {
                        //未作答
                        myAnswer = context.getString(R.string.empty_answer)
                    }
                    model.append(context.getString(R.string.your_answer_format, myAnswer))
                    //设置颜色
                    val strColor = if (subAnswer?.isCorrect == true) "#FF89D658" else "#FFFE6C56"
                    model.setSpan(
                        ForegroundColorSpan(Color.parseColor(strColor)),
                        0,
                        model.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This row keeps a Spanned value rather than a plain String so that the color
                    // span survives.
                    dataList.add(SubQA(3, model.toSpannedString(), i))
                    items.addAll(dataList)
                }
            }
            adapter.setItems(items)
            // Requests a fresh layout of the list 200 ms after the new rows are set.
            contentView.postDelayed({
                viewBinding.rvAnswer.requestLayout()
            }, 200)
        }

        // Same rule as in bindQuizView, applied again so the title and list listeners match the
        // current state after the rows are rebuilt.
        val hasCheck = item.question.questionTypeId == 4
                && if (isAnswerEditable) isReadOnly else item.hasCheck
        viewBinding.tvTitle.bindTextClick(hasCheck)
        resultList.bindAdapterListener(item, hasCheck)
    }

    override fun formatQuestion(item: Quiz) {
        super.formatQuestion(item)
        val question = item.question
        // For type ids other than 4, each sub-question takes the first non-blank of its own parse,
        // its originParse, then the parent's parse (or the parent's originParse if that is blank);
        // e.g. a sub with both blank and parent parse "P" ends with "P".
        if (question.questionTypeId != 4) {
            //使用大题的解析填充子题的解析
            var parse = question.parse
            if (parse.isBlank()) {
                parse = question.originParse
            }
            question.subQuestions?.forEach { sub ->
                var parse2 = sub.parse
                if (parse2.isBlank()) {
                    parse2 = sub.originParse
                }
                if (parse2.isBlank()) {
                    parse2 = parse
                }
                sub.parse = parse2
            }
        }
    }

    private fun textZoom(
        viewBinding: MultiQuizBinding, maxWidth: Int, item: Quiz, factor: Float
    ) {
        // Squaring the factor means one zoom-in then one zoom-out gives 1.21 × 0.81 = 0.9801,
        // which falls in (0.9, 1] and snaps back to the default size and width.
        zoomScale *= factor * factor
        if (zoomScale > 0.9 && zoomScale <= 1) {
            zoomScale = 1.0f
            viewBinding.tvTitle.width = maxWidth
            // The reset uses the medium text dimension, which is in pixels, hence the
            // COMPLEX_UNIT_PX unit.
            val textDimension =
                context.resources.getDimension(R.dimen.text_size_medium)
            viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimension)
        } else {
            //fix width&&font size
            val contentView: TextView = viewBinding.tvTitle
            // The new width starts from the widest of the current width and each embedded image
            // scaled by factor squared, is then multiplied by factor and is kept at least
            // maxWidth; e.g. width 507, no wider image and factor 1.1 give 557.
            var maxImgWidth = contentView.width.toFloat()
            val spanned = SpannedString.valueOf(contentView.text)
            val imageSpans =
                spanned.getSpans(0, contentView.length(), ImageSpan::class.java)
            for (span in imageSpans) {
                val drawable = span.drawable
                val intrinsicWidth: Int = drawable.intrinsicWidth
                val imageWidth = intrinsicWidth * (factor * factor)
                if (maxImgWidth < imageWidth) {
                    maxImgWidth = imageWidth
                }
            }
            var targetWidth = (maxImgWidth * factor).toInt()
            if (targetWidth < maxWidth) {
                targetWidth = maxWidth
            }
            contentView.width = targetWidth
            // textSize reads pixels while this setter takes sp, so the scaled value is divided by
            // the display density; e.g. 42 px at density 3 with factor 1.1 becomes 15.4 sp.
            contentView.textSize =
                contentView.textSize * factor / Resources.getSystem().displayMetrics.density
        }
        //update text
        viewBinding.tvTitle.text = formatZoomedTitle(
            item.question.title, 1, viewBinding.tvTitle, zoomScale
        )
    }
}
