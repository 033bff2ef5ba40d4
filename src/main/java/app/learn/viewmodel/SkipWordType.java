/*
 * Named Gson TypeToken subclass exposing SkipWord as its runtime type.
 */
package app.learn.viewmodel;

import com.evtano.learn.model.SkipWord;
import com.google.gson.reflect.TypeToken;

public final class SkipWordType extends TypeToken<SkipWord> {
}
