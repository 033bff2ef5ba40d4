/*
 * Binds a card of view type 811 to the speech fragment. Speech events drive the asr controls,
 * recognition runs in English for subject 3 and in Chinese otherwise, and the send button gets a
 * handler that ignores clicks. Nothing is bound when content has no AsrContainerBinding or
 * speechFragment is null.
 */
package app.browse

import android.view.View
import androidx.activity.k_2
import app.databinding.AsrContainerBinding
import app.databinding.CardDetailBinding
import com.iflytek.speech.SpeechListener
import com.evtano.learn.R
import com.evtano.learn.model.Card
import l8.ErrorLogger
import ui.richtext.ViewClickUtils

class RepeatCardDelegate :
    CardAdapter(811, R.layout.layout_repeat_card, R.id.repeat_root) {
    override fun bindCustomView(cardBinding: CardDetailBinding, content: View, item: Card) {
        val b = k_2.u<AsrContainerBinding>(content)
        if (b != null) {

            val ll = b.asr
            // 语音识别功能
            speechFragment?.run {
                // 语音识别回调
                setSpeechListener(object : SpeechListener {
                    override fun onStart() = showStart(ll)
                    override fun onError(error: String) {
                        ErrorLogger.log("iat onError error")
                        showError(ll, error)
                    }

                    override fun onStop() {
                        // Stopping only resets the left button to the mic icon; the other events
                        // go to the shared show helpers.
                        ll.leftButton.setImageResource(R.drawable.ic_mic)
                    }

                    override fun onVolume(volume: Int) = showVolume(ll, volume)
                    override fun onRecognize(result: String, isFinal: Boolean) = showResult(ll, result)
                })

                // 设置语言
                setLanguage(if (item.knowledge.subjectId == 3L) "en_us" else "zh_cn")

                // 绑定按钮(语音输入+键盘输入键)
                bind(this@RepeatCardDelegate.context, ll, this)
                ViewClickUtils.bindClick(ll.send, RepeatCardClickIgnorer)
            }
        }
    }

    /**
     * Click handler for send whose invoke does nothing with the click.
     */
    object RepeatCardClickIgnorer : (View) -> Unit {
        override fun invoke(v: View) {
            // 收到点击不需要做处理
        }
    }

}
