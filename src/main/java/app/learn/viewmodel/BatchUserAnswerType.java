/*
 * Named Gson TypeToken subclass exposing BatchUserAnswer as its runtime type.
 */
package app.learn.viewmodel;

import com.evtano.learn.model.BatchUserAnswer;
import com.google.gson.reflect.TypeToken;

public final class BatchUserAnswerType extends TypeToken<BatchUserAnswer> {
}
