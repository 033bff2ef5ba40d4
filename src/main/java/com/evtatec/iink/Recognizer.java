/*
 * Wraps a native recognizer created from an engine handle, a pixel size and a library path. The
 * recognizer passes itself to the native side at creation, and that side's events reach the
 * listener list through onError and resultChanged. Pointer input, clearing, idle checks and result
 * queries go to NativeFunctions behind a non-zero handle check, followed by keepAlive. A
 * Configuration wrapper is built once from the new handle, and close releases it before destroying
 * the recognizer.
 */
package com.evtatec.iink;

public class Recognizer implements AutoCloseable {
    private final ListenerList<IRecognizerListener> listeners;
    private final Engine engine;
    private final Configuration configuration;
    long nativeRef;

    private void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    /**
     * The native recognizer must exist before the configuration handle can be read from it, which
     * is why nativeRef is assigned first.
     */
    public Recognizer(final Engine engine,
                      final float pixelWidth,
                      final float pixelHeight,
                      String recognizerLibPath) {
        this.engine = engine;
        nativeRef = NativeFunctions.createRecognizer(engine.nativeRef, pixelWidth, pixelHeight, recognizerLibPath, this);
        listeners = new ListenerList<>();
        // Built once, so getConfiguration always returns this same wrapper until close.
        configuration = new Configuration(NativeFunctions.recognizerGetConfiguration(nativeRef));
    }

    /**
     * Static bridge used by resultChanged; it reaches the private notifyResultChanged so each
     * listener receives this recognizer as the source.
     */
    public static void dispatchResultChanged(Recognizer r,
                                             final String result,
                                             final IRecognizerListener listener) {
        r.notifyResultChanged(result, listener);
    }

    @Override
    public String toString() {
        // A closed recognizer prints "closed" without touching native code.
        String ret = getClass().getSimpleName() + ' ' + (isClosed() ? "closed" : NativeFunctions.recognizerToString(nativeRef));
        keepAlive();
        return ret;
    }


    private void notifyResultChanged(final String resultType,
                                     final IRecognizerListener listener) {
        listener.resultChanged(this, resultType);
    }

    public final void addListener(IRecognizerListener listener) {
        checkNotClosed();
        listeners.add(listener);
    }

    public final void clear() {
        checkNotClosed();

        NativeFunctions.recognizerClear(nativeRef);
        keepAlive();
    }

    @Override
    public final void close() {
        if (nativeRef != 0) {
            // The configuration wrapper is closed while the recognizer handle is still non-zero,
            // before that handle is copied, zeroed and destroyed.
            configuration.close();
            long ref = nativeRef;
            nativeRef = 0;
            NativeFunctions.destroyRecognizer(ref);
        }
        keepAlive();
    }

    @Override
    public void finalize() {
        // waits for a running keepAlive() to return
        synchronized (this) {}
        // Only reached when close was skipped; it destroys the handle directly and does not close
        // the configuration wrapper.
        if (nativeRef != 0) {
            NativeFunctions.destroyRecognizer(nativeRef);
            nativeRef = 0;
        }
    }

    public final Configuration getConfiguration() {
        checkNotClosed();
        return configuration;
    }

    public final Engine getEngine() {
        return engine;
    }

    public final String getResult(final MimeType mimeType) {
        checkNotClosed();

        // Validation order: a closed recognizer fails first, then a null type, then a non-textual
        // type, all before any native call.
        if (mimeType == null) {
            throw new NullPointerException("Mime type required");
        }
        if (!mimeType.isTextual()) {
            throw new IllegalArgumentException("Needs textual output format");
        }

        String result = NativeFunctions.recognizerGetResult(nativeRef, mimeType.value());
        keepAlive();
        return result;
    }

    public float getScaleX() {
        checkNotClosed();

        float scaleX = NativeFunctions.recognizerGetScaleX(nativeRef);
        keepAlive();
        return scaleX;
    }

    public float getScaleY() {
        checkNotClosed();

        float scaleY = NativeFunctions.recognizerGetScaleY(nativeRef);
        keepAlive();
        return scaleY;
    }

    public final MimeType[] getSupportedResultMimeTypes() {
        checkNotClosed();

        // The native side returns integer codes, mapped one to one and in order through
        // MimeType.forValue; an empty array gives an empty result.
        int[] mimeTypeValues = NativeFunctions.recognizerGetSupportedResultMimeTypes(nativeRef);
        MimeType[] mimeTypes = new MimeType[mimeTypeValues.length];
        for (int i = 0, length = mimeTypeValues.length; i < length; i++) {
            mimeTypes[i] = MimeType.forValue(mimeTypeValues[i]);
        }
        keepAlive();
        return mimeTypes;
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    public final boolean isIdle() {
        checkNotClosed();

        boolean idle = NativeFunctions.recognizerIsIdle(nativeRef);
        keepAlive();

        return idle;
    }

    public synchronized void keepAlive() {}

    /**
     * Neither this nor resultChanged checks the handle; both only walk the listener list, calling
     * every registered listener in turn.
     */
    public final void onError(final RecognizerError error,
                              final String message) {
        listeners.forEach(listener -> listener.onError(this, error, message));
    }

    public final void pointerCancel() {
        checkNotClosed();

        NativeFunctions.recognizerPointerCancel(nativeRef);
        keepAlive();
    }

    public final String pointerDown(final float x,
                                    final float y,
                                    final long t,
                                    final float f) {
        checkNotClosed();

        // Unlike the other pointer methods, the native pointer-down call returns a string, which
        // is passed back unchanged.
        String s = NativeFunctions.recognizerPointerDown(nativeRef, x, y, t, f);
        keepAlive();

        return s;
    }

    public final void pointerEvents(final PointerEvent[] eventStack) {
        checkNotClosed();

        // A null array is rejected here rather than handed to the native call.
        if (eventStack == null) {
            throw new NullPointerException("Event array is required");
        }
        NativeFunctions.recognizerPointerEvents(nativeRef, eventStack);
        keepAlive();
    }

    public final void pointerMove(final float x,
                                  final float y,
                                  final long t,
                                  final float f) {
        checkNotClosed();

        NativeFunctions.recognizerPointerMove(nativeRef, x, y, t, f);
        keepAlive();
    }

    public final void pointerUp(final float x,
                                final float y,
                                final long t,
                                final float f) {
        checkNotClosed();

        NativeFunctions.recognizerPointerUp(nativeRef, x, y, t, f);
        keepAlive();
    }

    public final void removeListener(IRecognizerListener listener) {
        checkNotClosed();
        listeners.remove(listener);
    }

    /**
     * Each listener is reached through dispatchResultChanged, which forwards the result type
     * string as received.
     */
    public final void resultChanged(final String resultType) {
        listeners.forEach(listener -> dispatchResultChanged(this, resultType, listener));
    }

    public final void waitForIdle() {
        checkNotClosed();

        NativeFunctions.recognizerWaitForIdle(nativeRef);
        keepAlive();
    }
}
