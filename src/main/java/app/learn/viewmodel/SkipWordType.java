package app.learn.viewmodel;

import com.evtano.learn.model.SkipWord;

public final class SkipWordType extends a8.a_2<SkipWord> {
}
