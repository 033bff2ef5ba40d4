package app.learn.viewmodel;

import androidx.activity.k_2;

/**
 * Holds one id; each call of a emits a value built from it.
 */
public final class IdEmitter implements m9.j_2 {
    public final long value;

    public IdEmitter(long value) {
        super();
        this.value = value;
    }

    @Override
    public final void a(x9.e.a_2 emitter) {
        emitter.a(k_2.w(this.value));
    }
}
