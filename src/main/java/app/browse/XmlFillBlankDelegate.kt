/*
 * Builds fill-blank cards of view type 3 from the title rather than the description, leaving
 * title, description and answerAudio empty.
 */
package app.browse

import androidx.activity.k_2
import answer.BlankAnswerFormatter
import com.evtano.learn.model.Card

/**
 * 填空XML代理
 */
class XmlFillBlankDelegate : FillBlankDelegate(3) {
    override fun formatCard(card: Card) {
        val knowledge = card.knowledge
        knowledge.run {
            val questionResult = k_2.X(subjectId, title, 2, null)
            title = ""
            questionAudio = questionResult.audio

            // originDescription is built from the unmarked blanks, while fillBlanks keeps the
            // errorIndex marks.
            fillBlanks = BlankAnswerFormatter.markErrors(card.knowledge.errorIndex, questionResult.fillBlanks)
            originDescription = BlankAnswerFormatter.formatAnswer(3, questionResult.fillBlanks)
            description = ""
            answerAudio = ""

            val noteResult = k_2.X(subjectId, note, 0, null)
            note = noteResult.html.toString()
        }
    }
}
