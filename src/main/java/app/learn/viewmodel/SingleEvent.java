/*
 * Wraps a value so it is handed out once: take, getContentIfNotHandled and getIfNotHandled share
 * one consumed flag, so whichever is called first gets the value and every later call of any of
 * them gets null. A null value makes both results look alike.
 */
package app.learn.viewmodel;

public final class SingleEvent<T> {
    public final T value;
    public boolean consumed;

    public SingleEvent(T value) {
        super();
        this.value = value;
    }

    public final T take() {
        T ret = null;
        if (!this.consumed) {
            this.consumed = true;
            ret = value;
        }

        return ret;
    }

    /** The value, whether or not it was taken already (read without consuming). */
    public final T getContent() {
        return value;
    }

    public final T getContentIfNotHandled() {
        return take();
    }

    public final T getIfNotHandled() {
        return take();
    }
}
