/*
 * Combines speech input with fill-in blanks for a card of view type 822. formatCard turns the
 * description into fillBlanks as FillBlankDelegate does, and bindCustomView wires the speech
 * fragment to the asr controls and then builds a FillBlankView over flexLayout. On submit, the
 * blank answers are saved to item.userAnswer, and the card is handled once all blanks are filled
 * and spelled validly. controller2 and lastKnowledgeId carry the previous bind's view and card id
 * into the next bind.
 */
package app.browse

import android.view.View
import androidx.activity.k_2
import answer.BlankAnswerFormatter
import app.audio.EditorFocusListener
import app.audio.FillBlankView
import app.databinding.CardDetailBinding
import app.databinding.FlexboxBinding
import com.google.android.flexbox.JustifyContent
import com.iflytek.speech.SpeechListener
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.UserAnswer
import l8.ErrorLogger
import ui.richtext.ViewClickUtils

class SayCardDelegate :
    CardAdapter(822, R.layout.layout_say, R.id.say_root) {

    override fun formatCard(card: Card) {
        val knowledge = card.knowledge
        val parser = k_2.T
        knowledge.run {
            val questionResult = parser.Y(subjectId, title)
            title = questionResult.html.toString()
            questionAudio = questionResult.audio


            val descriptionResult = parser.T(subjectId, description)
            // The marked list is what the blanks show and what originDescription is built from;
            // description is then emptied.
            fillBlanks = BlankAnswerFormatter.markErrors(card.knowledge.errorIndex, descriptionResult.fillBlanks)

            answerAudio = descriptionResult.audio
            originDescription = BlankAnswerFormatter.formatAnswer(3, fillBlanks)
            description = ""

            note = parser.U(subjectId, note)
        }
    }

    override fun bindCustomView(cardBinding: CardDetailBinding, content: View, item: Card) {
        val binding = k_2.u<FlexboxBinding>(content)
        if (binding != null) {
            // 语音识别功能按钮
            val ll = binding.asr
            // The speech part is skipped when speechFragment is null, but the blanks below are
            // still built.
            speechFragment?.run {
                // 语音识别回调
                setSpeechListener(object : SpeechListener {
                    override fun onStart() = showStart(ll)
                    override fun onError(error: String) {
                        ErrorLogger.log("iat onError error")
                        showError(ll, error)
                    }

                    override fun onStop() {
                        ll.leftButton.setImageResource(R.drawable.ic_mic)
                    }

                    override fun onVolume(volume: Int) = showVolume(ll, volume)
                    override fun onRecognize(result: String, isFinal: Boolean) = showResult(ll, result)
                })

                // 设置语言
                setLanguage(if (item.knowledge.subjectId == 3L) "en_us" else "zh_cn")

                // 绑定按钮(语音输入+键盘输入)
                bind(this@SayCardDelegate.context, ll, this)
                ViewClickUtils.bindClick(ll.send, SayCardClickIgnorer)
            }

            // 题目内容
            val flex = binding.flexLayout
            flex.justifyContent = JustifyContent.CENTER
            val fillBlanks = item.knowledge.fillBlanks
            if (fillBlanks != null) {
                // The previous FillBlankView is reset before a new one takes its place. The flex
                // children are cleared only for a new card id or an offline redo, so a repeat bind
                // of the same card keeps them.
                controller2?.reset()

                // 移除 flex 的子 view
                if (item.redoOffline || lastKnowledgeId != item.knowledge.id) flex.removeAllViews()

                // 真正动态添加题目内容(输入框)
                val view = FillBlankView(item.knowledge.subjectId, context, true, false, item.redoOffline).also {
                    it.flexbox = flex
                    // 获得答案的事件回调
                    it.listener = object : EditorFocusListener {
                        // Focus changes are ignored here, because this delegate has no formula
                        // editor to sync.
                        override fun onFocusChanged(text: InnerEditText, hasFocus: Boolean) {
                            // 空
                        }

                        override fun onAnswerSubmitted(checked: Boolean) {
                            item.userAnswer =
                                UserAnswer(item.knowledge.id, BlankAnswerFormatter.formatAnswer(1, item.knowledge.fillBlanks)).also {
                                    it.errorIndex = BlankAnswerFormatter.errorIndexOf(item.knowledge.fillBlanks ?: emptyList())
                                }
                            // The UserAnswer reads the card's current fillBlanks, while this check
                            // uses the list captured at bind; handleUnhandledCard runs only when
                            // neither hasSpellCheck nor hasCheck is set.
                            if (!item.hasSpellCheck && BlankAnswerFormatter.isAllFilled(fillBlanks) && BlankAnswerFormatter.isValidSpelling(fillBlanks)) {
                                if (!item.hasCheck) handleUnhandledCard(cardBinding, item)
                            }
                        }

                        override fun onInputHint(left: Int, top: Int, right: Int, bottom: Int) {
                            showInputHint(left, top, right, bottom, cardBinding)
                        }

                        override fun onHintTypeChanged(type: Int) {
                            setHintByType(type, cardBinding)
                        }
                    }
                }

                // 将答案显示出来，使答案可编辑
                view.renderBlanks(fillBlanks)
                controller2 = view
            }
        }
        // Recorded even when content has no FlexboxBinding or no blanks, so the next bind compares
        // against this card.
        lastKnowledgeId = item.knowledge.id
    }

    object SayCardClickIgnorer : (View) -> Unit {
        override fun invoke(v: View) {
            // 收到点击不需要做处理
        }
    }

    /**
     * Both fields live on the delegate rather than on a row, so they describe whichever card this
     * delegate bound last; -1 makes the first bind count as new.
     */
    private var controller2: FillBlankView? = null

    private var lastKnowledgeId: Long = -1

}
