package app.learn.viewmodel;

import com.evtano.learn.model.BatchUserAnswer;

/**
 * A concrete subclass keeps BatchUserAnswer readable at runtime despite erasure.
 */
public final class BatchUserAnswerType extends a8.a_2<BatchUserAnswer> {
}
