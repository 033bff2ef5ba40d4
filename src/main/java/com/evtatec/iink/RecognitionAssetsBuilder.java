/*
 * Wraps a native recognition-assets builder whose handle lives in nativeRef, and forwards compile,
 * store and two queries to NativeFunctions. Each forwarding method rejects a zero handle first and
 * calls keepAlive after the native call. That keeps the object reachable until the call returns.
 * close and finalize each release the handle and zero it, so it is destroyed at most once.
 */
package com.evtatec.iink;

public class RecognitionAssetsBuilder implements AutoCloseable {
    /*
     * Stores the reference to a C++ object to which calls will be delegated.
     */
    long nativeRef;

    public RecognitionAssetsBuilder(long nativeRef) {
        this.nativeRef = nativeRef;
    }

    /**
     * A zero handle is the closed marker, so any use after close throws IllegalStateException
     * instead of passing 0 to native code.
     */
    public final void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    @Override
    public final void close() {
        // The handle is copied and the field zeroed before destruction, so isClosed is already
        // true and a second close or a later finalize does nothing.
        if (nativeRef != 0) {
            long ref = nativeRef;
            nativeRef = 0;
            NativeFunctions.destroyRecognitionAssetsBuilder(ref);
        }
        keepAlive();
    }

    public void compile(final String inputPath, final String outputPath) {
        checkNotClosed();

        NativeFunctions.compile(nativeRef, inputPath, outputPath);
        keepAlive();
    }

    @Override
    public void finalize() {
        // waits for a running keepAlive() to return
        synchronized (this) {}
        // Runs only if close was never called, since close leaves the handle at zero.
        if (nativeRef != 0) {
            NativeFunctions.destroyRecognitionAssetsBuilder(nativeRef);
            nativeRef = 0;
        }
    }

    public final String getCompilationErrors() {
        checkNotClosed();

        String ret = NativeFunctions.getCompilationErrors(nativeRef);
        keepAlive();
        return ret;
    }

    public final String[] getSupportedRecognitionAssetsTypes() {
        checkNotClosed();

        String[] array = NativeFunctions.getSupportedRecognitionAssetsTypes(nativeRef);
        keepAlive();
        return array;
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    /*
     * Called when this builder's reference is actively passed to avoid premature finalization
     */
    public synchronized void keepAlive() {}

    public void store(final String assetsPath) {
        checkNotClosed();

        NativeFunctions.store(nativeRef, assetsPath);
        keepAlive();
    }
}
