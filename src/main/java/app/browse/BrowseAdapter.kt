/*
 * Fills one row of a browse list from either a Quiz or a Card, choosing the branch by the viewType
 * fixed at construction: 0 treats each item as a Card and any other value treats it as a Quiz. On
 * an item's first bind, its question or knowledge fields are rewritten in place according to the
 * question type id. A hasConvert flag on the item keeps that rewrite from running again. The
 * rewritten object is then set on the row's data binding, which renders it.
 */
package app.browse

import androidx.activity.k_2
import app.databinding.CardBinding2 as CardBinding
import app.databinding.QuizImageBinding
import app.loadmore.LoadMoreHelperFactory
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.QuestionExt
import com.evtano.learn.model.Quiz
import format.htmlFormat
import ui.clicklisteners.QuickAdapter

/**
 * viewType 1 selects the quiz layout and every other value selects the card layout, while convert
 * below splits on 0 instead.
 */
class BrowseAdapter(private val viewType: Int) :
    QuickAdapter<Any, BaseViewHolder>(
        if (viewType != 1) R.layout.item_card_browse else R.layout.item_quiz_browse, null
    ), LoadMoreHelperFactory {

    /**
     * Runs on every bind of a row, so it can run many times for one item, and the mutations below
     * are guarded to happen once per model object.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val helper = k_2.T
        when {
            viewType != 0 -> {
                val quiz = item as Quiz
                // The converted values overwrite the originals, so a second pass would feed
                // already converted text back through the same calls, and the flag set after the
                // when prevents that.
                if (!quiz.hasConvert) {
                    val question = quiz.question
                    // A null questionType or id matches no listed branch and falls to else, as
                    // does any id not listed.
                    when (question.questionType?.id?.toInt()) {
                        3 -> {
                            // The original title is kept because both the new title and the answer
                            // are built from it, and the next line overwrites question.title.
                            val title = question.title
                            question.title = helper.W(question.subjectId, title).html.toString()
                            question.answer =
                                htmlFormat(imgWidth = 4, content = k_2.X(question.subjectId, title, 3, null).content)
                        }

                        1, 7, 27, 16 -> {
                            question.title = helper.U(question.subjectId, question.title)
                            // The answer is rebuilt from quiz.correctAnswer rather than from
                            // question.answer, with the marker passed to getChoicePrefix.
                            question.answer = QuestionExt.getChoicePrefix(quiz.correctAnswer, "❗")
                        }

                        28 -> {
                            question.title = helper.U(question.subjectId, question.title)
                            // Only a leading 1 or 0 is swapped: for an answer "1 see note",
                            // startsWith matches and replaceFirst hits that first character,
                            // giving the localized correct text followed by " see note". Answers
                            // starting with anything else are left unchanged.
                            if (question.answer.startsWith("1"))
                                question.answer = question.answer.replaceFirst("1", context.getString(R.string.correct))
                            else if (question.answer.startsWith("0"))
                                question.answer = question.answer.replaceFirst("0", context.getString(R.string.error))
                        }


                        26 -> {
                            question.title = helper.U(question.subjectId, question.title)
                            // Each line break in the answer becomes one space, so two lines "a"
                            // and "b" show as "a b".
                            question.answer = question.answer.replace("\n", " ")
                        }

                        2 -> {
                            question.title = helper.U(question.subjectId, question.title)
                            question.answer =
                                k_2.X(question.subjectId, question.answer, 5, null).html.toString()
                        }

                        else -> {
                            question.title = helper.U(question.subjectId, question.title)
                            question.answer = helper.U(question.subjectId, question.answer)
                        }
                    }
                    // Set after the when, so every branch, including else, marks the quiz as
                    // converted.
                    quiz.hasConvert = true
                }
                (k_2.u(holder.itemView) as QuizImageBinding?)?.quiz = quiz
            }

            else -> {
                val card = item as Card
                // Same once-only guard as the quiz branch, applied through card.hasConvert.
                if (!card.hasConvert) {
                    val knowledge = card.knowledge
                    // A null questionType or id, or an unlisted id, takes the else branch.
                    when (knowledge.questionType?.id?.toInt()) {
                        3 -> {
                            val title = knowledge.title
                            // One result supplies both the title and questionAudio, and the
                            // description is built from the original title captured above, not
                            // from the description field.
                            val extract1 = helper.W(knowledge.subjectId, title)
                            knowledge.title = extract1.html.toString()
                            knowledge.questionAudio = extract1.audio
                            knowledge.description =
                                htmlFormat(imgWidth = 4, content = helper.T(knowledge.subjectId, title).content)
                        }

                        11 -> {
                            // Unlike id 3, the description here is built from the description
                            // field itself.
                            val extract1 = k_2.Y(helper, knowledge.subjectId, knowledge.title, 0, 12)
                            knowledge.title = extract1.html.toString()
                            knowledge.questionAudio = extract1.audio
                            knowledge.description = htmlFormat(
                                imgWidth = 4,
                                content = helper.T(knowledge.subjectId, knowledge.description).content
                            )
                        }

                        13 -> {
                            val extractKnowledge = k_2.Y(helper, knowledge.subjectId, knowledge.title, 0, 12)
                            knowledge.title = extractKnowledge.html.toString()
                            knowledge.questionAudio = extractKnowledge.audio
                            // the description may hold the index of an option
                            try {
                                // If description is not a whole number or is outside the option
                                // list, the exception is swallowed and description stays as it
                                // was. For options [x, y] and description "1", it becomes y.
                                knowledge.description = knowledge.options[knowledge.description.toInt()]
                            } catch (e: Exception) {
                            }
                        }

                        2 -> {
                            val extractKnowledge = k_2.Y(helper, knowledge.subjectId, knowledge.title, 0, 12)
                            knowledge.title = extractKnowledge.html.toString()
                            knowledge.questionAudio = extractKnowledge.audio
                            knowledge.description = k_2.X(knowledge.subjectId, knowledge.description, 5, null)
                                .html.toString()
                        }

                        26 -> {
                            val extractKnowledge = k_2.Y(helper, knowledge.subjectId, knowledge.title, 0, 12)
                            knowledge.title = extractKnowledge.html.toString()
                            knowledge.questionAudio = extractKnowledge.audio
                            // Line breaks in the description become single spaces, as in the quiz
                            // branch for the same id.
                            knowledge.description = knowledge.description.replace("\n", " ")
                        }

                        else -> {
                            val extractKnowledge = k_2.Y(helper, knowledge.subjectId, knowledge.title, 0, 12)
                            knowledge.title = extractKnowledge.html.toString()
                            knowledge.questionAudio = extractKnowledge.audio
                            knowledge.description = helper.U(knowledge.subjectId, knowledge.description)
                        }
                    }
                    // Marked after the when, so every branch sets the flag exactly once.
                    card.hasConvert = true
                }
                (k_2.u(holder.itemView) as CardBinding?)?.card = card
            }
        }

    }

}
