package app.learn.viewmodel

import com.evtano.learn.model.UserConversation
import java.util.UUID

class MessageMapper(val text: String, val flag: Int = 0) : q9.d_2<String, Any> {
    override fun apply(it: String): Any {
        return when (flag) {
            0 -> {
                val imageUrl = it
                // Flag 0 wraps the text as a conversation and attaches the string as its url only
                // when it is not blank; each conversation gets a fresh uuid.
                val conversation = UserConversation(text, 7).apply {
                    if (imageUrl.isNotBlank()) {
                        url = imageUrl
                    }
                    uuid = UUID.randomUUID().toString()
                }
                m9.h_2.i(conversation)
            }
            else -> {
                // Other flags append the string as an inline image tag after a newline.
                val imageTag = "<img src='${it}'/> "
                m9.h_2.i("$text\n$imageTag")
            }
        }
    }
}
