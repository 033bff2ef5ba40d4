/*
 * Passes card type 35, the handwriting layout and its root id to CardAdapter; binding only makes
 * sure the card has an answer.
 */
package app.browse

import android.view.View
import app.databinding.CardDetailBinding
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.UserAnswer

/**
 * Draw cards (type 35): the work is done on paper or the draft pad, so the card's own area stays
 * blank; the check shows the answer and the user then marks the card, which is when it is saved.
 */
class BlankCardDelegate : CardAdapter(35, R.layout.layout_handwriting_content, R.id.handwriting_root) {
    override fun bindCustomView(cardBinding: CardDetailBinding, customView: View, card: Card) {
        // The new answer is keyed by the card's knowledge id; an existing answer is kept as it is.
        if (card.userAnswer == null) card.userAnswer = UserAnswer(card.knowledge.id)
    }
}
