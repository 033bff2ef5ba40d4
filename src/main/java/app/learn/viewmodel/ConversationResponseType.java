package app.learn.viewmodel;

import com.evtano.learn.api.Response;
import com.evtano.learn.model.ConversationWrap;

public final class ConversationResponseType extends a8.a_2<Response<ConversationWrap>> {
}
