/*
 * Keeps the full generic type Response<ConversationWrap> available to Gson at runtime despite
 * erasure.
 */
package app.learn.viewmodel;

import com.evtano.learn.api.Response;
import com.evtano.learn.model.ConversationWrap;
import com.google.gson.reflect.TypeToken;

public final class ConversationResponseType extends TypeToken<Response<ConversationWrap>> {
}
