/*
 * Turns an uploaded image URL into a one-item stream: with flag 0, a type 7 UserConversation
 * holding the URL and a fresh uuid; otherwise, the text followed by an img tag on a new line, e.g.
 * "Look\n<img src='u'/> ".
 */
package app.learn.viewmodel

import com.evtano.learn.model.UserConversation
import java.util.UUID
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class MessageMapper(val text: String, val flag: Int = 0) : Function<String, Any> {
    override fun apply(it: String): Any {
        return when (flag) {
            0 -> {
                val imageUrl = it
                val conversation = UserConversation(text, 7).apply {
                    // A blank URL leaves url at the UserConversation's own value.
                    if (imageUrl.isNotBlank()) {
                        url = imageUrl
                    }
                    uuid = UUID.randomUUID().toString()
                }
                Observable.just(conversation)
            }
            else -> {
                val imageTag = "<img src='${it}'/> "
                Observable.just("$text\n$imageTag")
            }
        }
    }
}
