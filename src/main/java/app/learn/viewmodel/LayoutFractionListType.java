/*
 * Gson TypeToken carrying List<? extends LayoutFraction>, a generic type otherwise lost to
 * erasure.
 */
package app.learn.viewmodel;

import com.evtano.learn.model.LayoutFraction;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class LayoutFractionListType extends TypeToken<List<? extends LayoutFraction>> {
}
