/*
 * Chat screen for one subject and question that sends user messages through a ChatViewModel shared
 * with the activity. Plain text is wrapped in an Observable, flat-mapped by SubjectChatMapper and
 * handed to subscribeConversation. Explain requests are posted directly with a prompt template
 * name and parameters. Resending picks one of these paths from the stored template name. Earlier
 * pages come from loadChats, and chatsData is observed while the view exists.
 */
package app.taltelix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.account.CallbackDispatcher
import com.evtano.learn.model.Conversation
import com.evtano.learn.api.Response
import com.evtano.learn.model.ConversationWrap
import com.evtano.learn.model.PromptTemplateParams
import com.evtano.learn.model.UserConversation
import app.conversation.ConversationFragment as BaseConversationFragment
import app.learn.viewmodel.ChatViewModel
import app.learn.viewmodel.SubjectChatMapper
import java.util.UUID
import io.reactivex.rxjava3.core.Observable

class ConversationFragment : BaseConversationFragment() {

    /**
     * Both ids start at 0 and go into every send and page request, so they should be set before
     * the chat is used.
     */
    var subjectId: Long = 0
    var questionId: Long = 0

    /**
     * clearConversation resets this to false after the base class has cleared the chat.
     */
    var isSending = false

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * chatsData.
     */
    val viewModel: ChatViewModel by activityViewModels()

    override fun sendText(text: String, identifiers: String?) {
        val viewModel = viewModel
        val conversation = UserConversation(text)
        var uuid = identifiers ?: ""
        // a message without an id gets a fresh random one
        if (uuid.isBlank()) {
            uuid = UUID.randomUUID().toString()
        }
        conversation.uuid = uuid
        conversation.questionId = questionId
        // The single message is flat-mapped through a mapper bound to this subject, and the cast
        // narrows the stream to the response type subscribeConversation accepts.
        val request = Observable.just(conversation).flatMap(SubjectChatMapper(subjectId))
        viewModel.subscribeConversation(request as Observable<Response<ConversationWrap>>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observation lasts only as long as the view's lifecycle, and the dispatcher receives
        // this fragment.
        viewModel.chatsData.observe(viewLifecycleOwner, CallbackDispatcher(10, this))
    }

    override fun requestPage(pageNum: Long) {
        // The page number passes through unchanged, together with the current subject and question
        // ids.
        viewModel.loadChats(subjectId, questionId, pageNum)
    }

    override fun resendConversation(conversation: Conversation) {
        // Resending keeps the stored uuid and rebuilds the request from the template name. Missing
        // whole-text or question parameters become empty strings, and any other template name is
        // resent as plain text.
        when (conversation.promptTemplateName) {
            "read_sentence_explain" ->
                sendSentenceExplain(conversation.content, conversation.uuid)

            "read_question_explain" -> sendQuestionExplain(
                conversation.content,
                conversation.promptTemplateParams?.wholeText ?: "",
                conversation.promptTemplateParams?.question ?: "",
                conversation.uuid
            )

            else -> sendText(conversation.content, conversation.uuid)
        }
    }

    override fun clearConversation() {
        super.clearConversation()
        isSending = false
    }

    /**
     * Unlike sendText, this keeps the given uuid exactly as passed, even when it is null or blank,
     * and sends through postConversation instead of the mapped stream.
     */
    fun sendQuestionExplain(
        content: String,
        wholeText: String,
        question: String,
        identifiers: String?
    ) {
        val conversation = UserConversation(content)
        conversation.questionId = questionId
        conversation.uuid = identifiers
        conversation.promptTemplateName = "read_question_explain"
        conversation.promptTemplateParams = PromptTemplateParams(wholeText = wholeText, question = question)
        viewModel.postConversation(subjectId, conversation)
    }


    /**
     * Posts a single sentence under the sentence-explain template and keeps the given uuid as it
     * is.
     */
    fun sendSentenceExplain(sentence: String, identifiers: String?) {
        val conversation = UserConversation(sentence)
        conversation.questionId = questionId
        conversation.uuid = identifiers
        conversation.promptTemplateName = "read_sentence_explain"
        conversation.promptTemplateParams = PromptTemplateParams(sentence)
        viewModel.postConversation(subjectId, conversation)
    }

    /** The recognizer of spoken questions. */
    val speechRecognizer get() = getSpeechFragment()

    /**
     * Returns the same activity-scoped view model that the sends use.
     */
    fun getChatViewModel(): ChatViewModel = viewModel
}
