/*
 * Binds chat conversation rows, choosing between two bubble layouts by each item's item type, then
 * inflating a fresh inner view for the message's content (text, image, video or audio) into the
 * bubble's message container. The full convert builds the row from scratch. The payload convert
 * applies small updates to the views already there without re-inflating: loading state, resend
 * toggle, new text, audio progress and play icon. bindLoadingState and bindMessageText serve both
 * paths, so a full bind and a partial update show the same state.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.databinding.AbstractToggleBinding
import app.databinding.ImageTextBinding
import app.databinding.LoadingButtonBinding
import app.databinding.ProgressInfoBinding
import app.databinding.TextBinding
import app.payload.LoadingPayload
import app.payload.PausePayload
import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.ProgressPayload
import app.payload.ResendPayload
import app.payload.SpeechPayload
import app.payload.StopPayload
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Conversation
import com.blankj.utilcode.util.ScreenUtils
import ui.richtext.ViewClickUtils

class ChatMessageAdapter : BaseMultiItemQuickAdapter<Conversation, BaseViewHolder>() {
    init {
        addItemType(2, R.layout.item_im_from)
        addItemType(1, R.layout.item_im_to)
    }

    /**
     * While false, no row shows the loading state, whatever its position or finish flag.
     */
    var loadingEnabled = false

    /**
     * isLoading is true only for a finished message in the last row while loadingEnabled is set;
     * with 5 items, the row at layout position 4 qualifies because 4 + 1 == 5. The separate
     * loading view stays visible for as long as the message is not finished.
     */
    fun bindLoadingState(holder: BaseViewHolder, item: Conversation, binding: LoadingButtonBinding) {
        binding.isLoading = loadingEnabled && item.isFinish && holder.layoutPosition + 1 == itemCount
        binding.loading.visibility = if (item.isFinish) View.GONE else View.VISIBLE
    }

    override fun convert(holder: BaseViewHolder, item: Conversation) {
        val viewGroup: ViewGroup
        val binding: ViewDataBinding

        // User messages bind through the toggle binding, whose checked state mirrors the resend
        // flag; other messages get the loading binding. If no binding comes back, convert returns
        // and the row is left as it was.
        if (item.isUser) {
            val userBinding = k_2.u<AbstractToggleBinding>(holder.itemView) ?: return
            userBinding.isChecked = item.resend
            viewGroup = userBinding.msg
            binding = userBinding
        } else {
            val assistantBinding = k_2.u<LoadingButtonBinding>(holder.itemView) ?: return
            bindLoadingState(holder, item, assistantBinding)
            viewGroup = assistantBinding.msg
            binding = assistantBinding
        }

        // Read once here and captured by the play click below, which reports it to the child-click
        // listener.
        val position = holder.layoutPosition
        // Recycled rows still hold the previous message's inner view; without clearing it, views
        // would pile up inside the bubble.
        viewGroup.removeAllViews()

        // Types 0, 1, 5, 6 and any unknown type all use the text layout; unknown types then show a
        // fixed unsupported-message string instead of their content.
        val layoutId = when (item.type) {
            2 -> R.layout.item_msg_image
            3 -> R.layout.item_msg_video
            4, 7 -> R.layout.item_msg_audio
            else -> R.layout.item_msg_text
        }

        val messageView = LayoutInflater.from(context).inflate(layoutId, null)
        viewGroup.addView(messageView)

        when (item.type) {
            0, 1, 5, 6 -> {
                val content = k_2.m(item.contentAndParse)
                bindMessageText(messageView, content, item.isUser)
            }

            2 -> {
                k_2.u<ImageTextBinding>(messageView)?.let { imageBinding ->
                    val screenWidth = ScreenUtils.getScreenWidth()
                    val screenHeight = ScreenUtils.getScreenHeight()
                    val params: FrameLayout.LayoutParams

                    // Without known dimensions, the image is capped at a quarter of the screen
                    // width and at the smaller of half the screen height and its existing max
                    // height, with a wrap-content height.
                    if (item.extra.height <= 0 || item.extra.width <= 0) {
                        imageBinding.icon.maxWidth = screenWidth / 4
                        imageBinding.icon.maxHeight = (screenHeight / 2).coerceAtMost(imageBinding.icon.maxHeight)
                        params = FrameLayout.LayoutParams(imageBinding.icon.maxWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
                    } else {
                        // taller than the screen: limit the height, else limit the width
                        if (item.extra.height / item.extra.width > screenHeight / screenWidth) {
                            // Example: a 400x1600 image on a 1000x2000 screen compares 4 against
                            // 2, so the height is capped at 1000 and the width scales to
                            // 400*1000/1600 = 250, keeping the aspect ratio.
                            val maxHeight = item.extra.height.coerceAtMost(screenHeight / 2)
                            params = FrameLayout.LayoutParams(
                                item.extra.width * maxHeight / item.extra.height,
                                maxHeight
                            )
                        } else {
                            // Example: an 800x400 image on the same screen takes this branch; the
                            // width is capped at 250 and the height scales to 400*250/800 = 125.
                            val maxWidth = item.extra.width.coerceAtMost(screenWidth / 4)
                            params = FrameLayout.LayoutParams(
                                maxWidth,
                                item.extra.height * maxWidth / item.extra.width
                            )
                        }
                    }
                    imageBinding.icon.layoutParams = params
                    imageBinding.text = item.url
                }
            }

            // Video rows keep their inflated layout, but no data is bound to it here.
            3 -> {}

            4, 7 -> {
                k_2.u<ProgressInfoBinding>(messageView)?.let { progressBinding ->
                    val textColor = ContextCompat.getColor(context, if (item.isUser) R.color.white else R.color.text_dark)
                    progressBinding.percentView.setTextColor(textColor)

                    // Type 7 shows the message content on user rows and a fixed listen-and-read
                    // hint on others; type 4 gets no label.
                    val label = when {
                        item.type == 7 && item.isUser -> item.content
                        item.type == 7 -> context.getString(R.string.listen_and_read_hint)
                        else -> null
                    }
                    progressBinding.label = label

                    ViewClickUtils.setOnClick(progressBinding.play) {
                        getOnItemChildClickListener()?.onItemChildClick(this, it, position)
                    }
                }
            }

            else -> {
                k_2.u<TextBinding>(messageView)?.let {
                    val content = context.getString(R.string.unsupported_msg)
                    bindMessageText(messageView, content, item.isUser)
                }
            }
        }

        // Applies the pending binding changes now instead of on the next frame, so the row is laid
        // out with this item's data.
        binding.executePendingBindings()
    }

    override fun convert(holder: BaseViewHolder, item: Conversation, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is LoadingPayload -> {
                    // Only assistant rows carry the loading binding. The loading flag is always
                    // cleared, and the loading view is hidden only when the payload says loading
                    // has ended.
                    if (!item.isUser) {
                        k_2.u<LoadingButtonBinding>(holder.itemView)?.let {
                            it.isLoading = false
                            if (!payload.loading) {
                                it.loading.visibility = View.GONE
                            }
                        }
                    }
                }

                is Conversation -> {
                    // The payload conversation drives the loading state, while the text is re-read
                    // from the bound item and written into the existing text view found by id, so
                    // nothing is re-inflated.
                    k_2.u<LoadingButtonBinding>(holder.itemView)?.let {
                        bindLoadingState(holder, payload, it)
                        val messageView = it.root.findViewById<View>(R.id.tv)
                        val content = k_2.m(item.contentAndParse)
                        bindMessageText(messageView, content, item.isUser)
                    }
                }

                is ResendPayload -> {
                    k_2.u<AbstractToggleBinding>(holder.itemView)?.isChecked = item.resend
                }

                is SpeechPayload<*>, is ProgressPayload, is PausePayload, is PlayPayload, is PlayStatePayload, is StopPayload -> {
                    // return@forEach skips only this payload when the bubble binding is missing,
                    // and later payloads in the list are still applied; assistant rows also
                    // refresh their loading state here.
                    val playerBinding = if (item.isUser) {
                        k_2.u<AbstractToggleBinding>(holder.itemView) ?: return@forEach
                    } else {
                        k_2.u<LoadingButtonBinding>(holder.itemView)?.also {
                            bindLoadingState(holder, item, it)
                        } ?: return@forEach
                    }

                    k_2.u<ProgressInfoBinding>(playerBinding.root.findViewById<View>(R.id.audio_root))
                        ?.let { progressBinding ->
                            when (payload) {
                                is ProgressPayload -> {
                                    progressBinding.count = payload.count
                                    progressBinding.total = payload.total
                                }

                                is PausePayload -> progressBinding.play.setImageResource(R.drawable.ic_pause)
                                is PlayPayload, is PlayStatePayload -> progressBinding.play.setImageResource(R.drawable.ic_play)
                                is SpeechPayload<*>, is StopPayload -> Unit
                            }
                        }
                }
            }
        }
    }

    /**
     * Shared by the full and payload binds: sets the text, and colours it white on user bubbles
     * and dark on all others.
     */
    fun bindMessageText(view: View, content: String, isUser: Boolean) {
        k_2.u<TextBinding>(view)?.run {
            text = content
            textView.setTextColor(
                ContextCompat.getColor(context, if (isUser) R.color.white else R.color.text_dark)
            )
        }
    }
}
