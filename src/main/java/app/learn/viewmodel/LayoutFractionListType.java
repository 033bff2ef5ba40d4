package app.learn.viewmodel;

import com.evtano.learn.model.LayoutFraction;

import java.util.List;

/**
 * A concrete subclass keeps List<? extends LayoutFraction> readable at runtime despite erasure.
 */
public final class LayoutFractionListType extends a8.a_2<List<? extends LayoutFraction>> {
}
