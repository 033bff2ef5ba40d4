/*
 * Wraps a native offscreen ink editor, held as the handle nativeRef, and forwards stroke, erase,
 * transform, export and part operations to NativeFunctions. Each public operation first rejects a
 * closed editor, passes the handle to native code, then calls keepAlive, which keeps the wrapper
 * reachable until the native call returns, so finalize cannot release the handle mid-call.
 * contentChanged, onError and partChanged fan out to the registered listeners. The on* gesture
 * methods ask the optional gesture handler for an action and return its ordinal. close and
 * finalize release the handle and set it to 0, the value that marks the editor closed.
 */
package com.evtatec.iink;

import androidx.annotation.NonNull;

import com.evtatec.iink.graphics.Transform;

import java.util.EnumSet;

public class OffscreenEditor implements AutoCloseable {
    /**
     * Native handle; 0 after close or finalize, which is exactly what checkNotClosed and isClosed
     * test.
     */
    long nativeRef;
    private final Engine engine;
    /**
     * Last part given to setPart, compared there by identity to skip a redundant native call; null
     * when none is set.
     */
    private ContentPart part;
    private final ListenerList<IOffscreenEditorListener> listeners;
    /**
     * Read and written only inside synchronized methods, so a gesture callback and
     * setGestureHandler never interleave.
     */
    private IOffscreenGestureHandler gestureHandler;
    private final Configuration configuration;

    public OffscreenEditor(@NonNull Engine engine, float width, float height) {
        this.engine = engine;
        this.nativeRef = NativeFunctions.createOffscreenEditor(engine.nativeRef, width, height, this);

        this.part = null;
        this.listeners = new ListenerList<>();
        this.gestureHandler = null;
        // Wraps the configuration of this native editor; close releases it before the editor
        // handle.
        this.configuration = new Configuration(NativeFunctions.offscreenEditorGetConfiguration(this.nativeRef));
    }

    private void checkNotClosed() {
        if (nativeRef == 0) {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    public static void notifyContentChanged(OffscreenEditor editor, String[] blockIds, IOffscreenEditorListener listener) {
        editor.dispatchContentChanged(blockIds, listener);
    }

    private void dispatchContentChanged(final String[] blockIds, final IOffscreenEditorListener listener) {
        listener.contentChanged(this, blockIds);
    }

    public final void addListener(@NonNull IOffscreenEditorListener listener) {
        checkNotClosed();
        listeners.add(listener);
    }

    @NonNull
    public final String[] addStrokes(@NonNull PointerEvent[] events, boolean undoable) {
        checkNotClosed();

        // The annotation is not enforced at run time, so a null array is rejected here before it
        // reaches native code.
        if (events == null) {
            throw new NullPointerException("Event array is required");
        }
        String[] result = NativeFunctions.offscreenEditorAddStrokes(nativeRef, events, undoable);
        keepAlive();
        return result;
    }

    public final void clear() {
        checkNotClosed();

        NativeFunctions.offscreenEditorClear(nativeRef);
        keepAlive();
    }

    @Override
    public final void close() {
        // A second close finds 0 and only calls keepAlive; the field is cleared before the native
        // destroy so no later call can pass a released handle.
        if (nativeRef != 0) {
            configuration.close();

            long ref = nativeRef;
            nativeRef = 0;
            NativeFunctions.destroyOffscreenEditor(ref);
        }
        keepAlive();
    }

    public final void contentChanged(final String[] blockIds) {
        // Every listener receives the same block ids through notifyContentChanged.
        listeners.forEach(listener -> notifyContentChanged(OffscreenEditor.this, blockIds, listener));
    }

    public final void erase(@NonNull String[] itemIds) {
        checkNotClosed();
        if (itemIds == null) {
            throw new NullPointerException("Item ids array is required");
        }

        NativeFunctions.offscreenEditorErase(nativeRef, itemIds);
        keepAlive();
    }

    @NonNull
    public final String export_(@NonNull String[] layerIds, @NonNull MimeType mimetype) {
        // Delegates without a parameter set, which reaches native code as handle 0.
        return export_(layerIds, mimetype, (ParameterSet) null);
    }

    @NonNull
    public final String export_(@NonNull String[] itemIds, @NonNull MimeType mimeType, ParameterSet parameterSet) {
        checkNotClosed();
        if (itemIds == null) {
            throw new NullPointerException("Item ids array is required");
        }

        if (mimeType == null) {
            throw new NullPointerException("Mime type required");
        }
        // Only textual MIME types are accepted, since the result comes back as a String.
        if (!mimeType.isTextual()) {
            throw new IllegalArgumentException("Needs textual output format");
        }

        String res = NativeFunctions.offscreenEditorDoExport(
                nativeRef,
                itemIds,
                mimeType.value(),
                parameterSet == null ? 0 : parameterSet.nativeRef);

        if (parameterSet != null) {
            // Keeps the parameter set reachable until the native export has used its handle.
            parameterSet.keepAlive();
        }
        keepAlive();
        return res;
    }

    /**
     * Fallback release at garbage collection when close was never called; the non-zero check
     * prevents a second destroy after close.
     */
    @Override
    public void finalize() {
        // wait for any running keepAlive() to release the monitor
        synchronized (this) {
        }
        long ref = nativeRef;
        if (ref != 0) {
            NativeFunctions.destroyOffscreenEditor(ref);
            nativeRef = 0;
        }
    }

    @NonNull
    public final Configuration getConfiguration() {
        checkNotClosed();
        // The same Configuration is returned for the editor's whole lifetime and is closed
        // together with it.
        return configuration;
    }

    @NonNull
    public final Engine getEngine() {
        return engine;
    }

    public final ContentPart getPart() {
        return part;
    }

    @NonNull
    public final String getRootBlockId() {
        checkNotClosed();
        String result = NativeFunctions.offscreenEditorGetRootBlockId(nativeRef);
        keepAlive();
        return result;
    }

    public final float getScaleX() {
        checkNotClosed();
        float result = NativeFunctions.offscreenEditorGetScaleX(nativeRef);
        keepAlive();
        return result;
    }

    public final float getScaleY() {
        checkNotClosed();
        float result = NativeFunctions.offscreenEditorGetScaleY(nativeRef);
        keepAlive();
        return result;
    }

    @NonNull
    public final MimeType[] getSupportedExportMimeTypes(@NonNull String[] itemIds) {
        checkNotClosed();
        if (itemIds == null) {
            throw new NullPointerException("Item ids array is required");
        }
        int[] ordinals = NativeFunctions.offscreenEditorGetSupportedExportMimeTypes(nativeRef, itemIds);
        MimeType[] mimeTypes = new MimeType[ordinals.length];
        for (int i = 0, n = mimeTypes.length; i < n; ++i) {
            // Native code returns integer values that MimeType.forValue maps back to constants,
            // keeping their order.
            mimeTypes[i] = MimeType.forValue(ordinals[i]);
        }
        keepAlive();
        return mimeTypes;
    }

    @NonNull
    public final EnumSet<TransformError> getTransformStatus(@NonNull String[] itemIds, @NonNull Transform transform) {
        checkNotClosed();
        if (itemIds == null) {
            throw new NullPointerException("Item ids array is required");
        }
        if (transform == null) {
            throw new NullPointerException("Transform required");
        }
        // Bit n of the native result stands for the TransformError with ordinal n, and 0 yields
        // the single element ALLOWED; for example flags 6 (binary 110) adds the constants with
        // ordinals 1 and 2.
        int flags = NativeFunctions.offscreenEditorGetTransformStatus(nativeRef, itemIds, transform);
        EnumSet<TransformError> result = EnumSet.noneOf(TransformError.class);
        if (flags == 0) {
            result.add(TransformError.ALLOWED);
        } else {
            for (TransformError error : TransformError.values()) {
                if ((flags & (1 << error.ordinal())) != 0) {
                    result.add(error);
                }
            }
        }
        keepAlive();
        return result;
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    public final boolean isIdle() {
        checkNotClosed();
        boolean result = NativeFunctions.offscreenEditorIsIdle(nativeRef);
        keepAlive();
        return result;
    }

    /**
     * Empty but synchronized: calling it after each native call keeps the object reachable until
     * then, and finalize takes the same monitor before releasing the handle.
     */
    public synchronized void keepAlive() {
    }

    public final void onError(final String blockId, final EditorError error, final String message) {
        listeners.forEach(listener -> listener.onError(OffscreenEditor.this, blockId, error, message));
    }

    /**
     * Without a gesture handler the action is ADD_STROKE; it is returned as its ordinal, so the
     * caller depends on the declaration order of OffscreenGestureAction.
     */
    public final synchronized int onInsert(final String target, final String[] sources, final String[] resultItems) {
        OffscreenGestureAction result = OffscreenGestureAction.ADD_STROKE;
        IOffscreenGestureHandler gestureHandlerCopy = gestureHandler;
        if (gestureHandlerCopy != null) {
            result = gestureHandlerCopy.onInsert(OffscreenEditor.this, target, sources, resultItems);
        }
        return result.ordinal();
    }

    public final synchronized int onJoin(final String target, final String[] sources, final String[] resultItems) {
        OffscreenGestureAction result = OffscreenGestureAction.ADD_STROKE;
        IOffscreenGestureHandler gestureHandlerCopy = gestureHandler;
        if (gestureHandlerCopy != null) {
            result = gestureHandlerCopy.onJoin(OffscreenEditor.this, target, sources, resultItems);
        }
        return result.ordinal();
    }

    /**
     * This and the three callbacks below follow the onInsert pattern, passing a selection instead
     * of a target and sources.
     */
    public final synchronized int onScratch(final String selection, final String[] resultItems) {
        OffscreenGestureAction result = OffscreenGestureAction.ADD_STROKE;
        IOffscreenGestureHandler gestureHandlerCopy = gestureHandler;
        if (gestureHandlerCopy != null) {
            result = gestureHandlerCopy.onScratch(OffscreenEditor.this, selection, resultItems);
        }
        return result.ordinal();
    }

    public final synchronized int onStrikethrough(final String selection, final String[] resultItems) {
        OffscreenGestureAction result = OffscreenGestureAction.ADD_STROKE;
        IOffscreenGestureHandler gestureHandlerCopy = gestureHandler;
        if (gestureHandlerCopy != null) {
            result = gestureHandlerCopy.onStrikethrough(OffscreenEditor.this, selection, resultItems);
        }
        return result.ordinal();
    }

    public final synchronized int onSurround(final String selection, final String[] resultItems) {
        OffscreenGestureAction result = OffscreenGestureAction.ADD_STROKE;
        IOffscreenGestureHandler gestureHandlerCopy = gestureHandler;
        if (gestureHandlerCopy != null) {
            result = gestureHandlerCopy.onSurround(OffscreenEditor.this, selection, resultItems);
        }
        return result.ordinal();
    }

    public final synchronized int onUnderline(final String selection, final String[] resultItems) {
        OffscreenGestureAction result = OffscreenGestureAction.ADD_STROKE;
        IOffscreenGestureHandler gestureHandlerCopy = gestureHandler;
        if (gestureHandlerCopy != null) {
            result = gestureHandlerCopy.onUnderline(OffscreenEditor.this, selection, resultItems);
        }
        return result.ordinal();
    }

    public final void partChanged() {
        listeners.forEach(listener -> listener.partChanged(OffscreenEditor.this));
    }

    /**
     * Afterwards every gesture callback returns the ADD_STROKE ordinal.
     */
    public final void removeGestureHandler() {
        setGestureHandler(null);
    }

    /**
     * Unlike listener dispatch, adding or removing a listener requires an open editor.
     */
    public final void removeListener(@NonNull IOffscreenEditorListener listener) {
        checkNotClosed();
        listeners.remove(listener);
    }

    @NonNull
    public final String[] replaceStrokes(@NonNull String[] itemIds, @NonNull PointerEvent[] events) {
        checkNotClosed();
        if (itemIds == null) {
            throw new NullPointerException("Item ids array is required");
        }
        if (events == null) {
            throw new NullPointerException("Event array is required");
        }

        String[] result = NativeFunctions.offscreenEditorReplaceStrokes(nativeRef, itemIds, events);
        keepAlive();
        return result;
    }

    /**
     * Synchronized like the gesture callbacks, so a handler change waits for any running callback
     * to return.
     */
    public final synchronized void setGestureHandler(IOffscreenGestureHandler handler) {
        checkNotClosed();
        gestureHandler = handler;
        keepAlive();
    }

    /**
     * Passing null detaches the current part, which native code receives as handle 0.
     */
    public final void setPart(ContentPart part) {
        checkNotClosed();
        if (part != null) {
            // A closed part is rejected with IllegalStateException before any state changes.
            part.checkNotClosed();
        }
        // Setting the same instance again returns without a native call.
        if (part == this.part) {
            return;
        }

        this.part = part;
        NativeFunctions.offscreenEditorSetPart(nativeRef, part == null ? 0 : part.nativeRef);
        if (part != null) {
            // Keeps the part reachable until its handle has been passed to the native editor.
            part.keepAlive();
        }
        keepAlive();
    }

    public final void transform(@NonNull String[] itemIds, @NonNull Transform transform) {
        checkNotClosed();
        if (itemIds == null) {
            throw new NullPointerException("Item ids array is required");
        }
        if (transform == null) {
            throw new NullPointerException("Transform required");
        }

        NativeFunctions.offscreenEditorTransform(nativeRef, itemIds, transform);
        keepAlive();
    }

    public final void waitForIdle() {
        checkNotClosed();
        // This native call may block; keepAlive afterwards keeps the editor reachable for its
        // whole duration.
        NativeFunctions.offscreenEditorWaitForIdle(nativeRef);
        keepAlive();
    }
}
