/*
 * Wraps a native parameter set handle and exposes typed reads and writes addressed by path, plus
 * JSON injection and nested sections. Each accessor rejects a closed set, calls NativeFunctions
 * with the handle, then calls keepAlive so the object stays reachable until native code returns.
 * finalize takes the same monitor before releasing the handle. Reads come in two forms, with and
 * without a fallback value, and numbers cross the boundary as double.
 */
package com.evtatec.iink;

import androidx.annotation.NonNull;

public class ParameterSet implements AutoCloseable {
    long nativeRef;

    /**
     * The handle is adopted as given; a 0 handle makes the set closed from the start.
     */
    public ParameterSet(long ref) {
        this.nativeRef = ref;
    }

    public final void checkNotClosed() {
        if (nativeRef == 0) {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    @Override
    public final void close() {
        // A second close finds 0 and does nothing but call keepAlive; clearing the field before
        // the destroy stops later calls from using a released handle.
        if (nativeRef != 0) {
            long ref = nativeRef;
            nativeRef = 0;
            NativeFunctions.destroyParameterSet(ref);
        }
        keepAlive();
    }

    /**
     * Fallback release at garbage collection when close was never called.
     */
    @Override
    public void finalize() {
        // wait for any running keepAlive() to release the monitor
        synchronized (this) {
        }
        long ref = nativeRef;
        if (ref != 0) {
            NativeFunctions.destroyParameterSet(ref);
            nativeRef = 0;
        }
    }

    public final Boolean getBoolean(@NonNull String path) {
        checkNotClosed();
        Boolean res = NativeFunctions.getBoolean(nativeRef, path);
        keepAlive();
        return res;
    }

    public final Boolean getBoolean(@NonNull String path, boolean value) {
        checkNotClosed();
        Boolean res = NativeFunctions.getBoolean2(nativeRef, path, value);
        keepAlive();
        return res;
    }

    /**
     * Numbers travel as double in both directions, so a long above 2^53 loses precision:
     * 9007199254740993 set through setNumber reads back as 9007199254740992.
     */
    public final Number getNumber(@NonNull String path) {
        checkNotClosed();
        Double res = NativeFunctions.getNumber(nativeRef, path);
        keepAlive();
        return res;
    }

    public final Number getNumber(@NonNull String path, @NonNull Number value) {
        checkNotClosed();
        Double res = NativeFunctions.getNumber2(nativeRef, path, value.doubleValue());
        keepAlive();
        return res;
    }

    public final ParameterSet getSection(@NonNull String path) {
        checkNotClosed();
        // The section gets its own wrapper and handle; if native code returns 0, the returned set
        // is already closed.
        long ref = NativeFunctions.getSection(nativeRef, path);
        ParameterSet section = new ParameterSet(ref);
        keepAlive();
        return section;
    }

    public final String getString(@NonNull String path) {
        checkNotClosed();
        String res = NativeFunctions.getString(nativeRef, path);
        keepAlive();
        return res;
    }

    public final String getString(@NonNull String path, @NonNull String value) {
        checkNotClosed();
        String res = NativeFunctions.getString2(nativeRef, path, value);
        keepAlive();
        return res;
    }

    public final String[] getStringArray(@NonNull String path) {
        checkNotClosed();
        String[] res = NativeFunctions.getStringArray(nativeRef, path);
        keepAlive();
        return res;
    }

    /**
     * Overload that passes value along with the path, like the other two-argument getters.
     */
    public final String[] getStringArray(@NonNull String path, String[] value) {
        checkNotClosed();
        String[] res = NativeFunctions.getStringArray2(nativeRef, path, value);
        keepAlive();
        return res;
    }

    public final void inject(@NonNull String json) {
        checkNotClosed();
        NativeFunctions.injectJson(nativeRef, json);
        keepAlive();
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    /**
     * Empty but synchronized: called after each native call to keep the object reachable, and
     * finalize waits on the same monitor.
     */
    public synchronized void keepAlive() {
    }

    public final void setBoolean(@NonNull String path, Boolean value) {
        checkNotClosed();
        NativeFunctions.setBoolean(nativeRef, path, value);
        keepAlive();
    }

    public final void setNumber(@NonNull String path, @NonNull Number value) {
        checkNotClosed();
        NativeFunctions.setNumber(nativeRef, path, value.doubleValue());
        keepAlive();
    }

    public final void setString(@NonNull String path, @NonNull String value) {
        checkNotClosed();
        NativeFunctions.setString(nativeRef, path, value);
        keepAlive();
    }

    public final void setStringArray(@NonNull String path, @NonNull String[] value) {
        checkNotClosed();
        NativeFunctions.setStringArray(nativeRef, path, value);
        keepAlive();
    }
}
