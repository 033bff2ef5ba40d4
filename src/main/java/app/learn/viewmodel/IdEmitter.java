/*
 * On each subscription emits k_2.w applied to the stored value, once, without completing the
 * emitter.
 */
package app.learn.viewmodel;

import androidx.activity.k_2;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class IdEmitter implements ObservableOnSubscribe {
    public final long value;

    public IdEmitter(long value) {
        super();
        this.value = value;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(k_2.w(this.value));
    }
}
