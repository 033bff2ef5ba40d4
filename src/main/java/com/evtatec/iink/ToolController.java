/*
 * Wraps a native tool controller that maps each pointer type to a tool and stores style and
 * style-class strings per tool. Enums cross the native boundary as their ordinals, and
 * getToolForType turns the returned integer back into a PointerTool by indexing values(). Each
 * method checks for a non-zero handle and calls keepAlive after the native call, and close or
 * finalize release the handle once.
 */
package com.evtatec.iink;

public class ToolController implements AutoCloseable {
    long nativeRef;

    private void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    /**
     * Adopts an existing native handle instead of creating one.
     */
    public ToolController(long nativeRef) {
        this.nativeRef = nativeRef;
    }

    /**
     * Creates a new native controller tied to the engine's handle.
     */
    public ToolController(Engine engine) {
        nativeRef = NativeFunctions.createToolController(engine.nativeRef);
    }

    @Override
    public String toString() {
        // When closed, the string reads "closed" and no native call is made.
        String ret = getClass().getSimpleName() + ' ' + (isClosed() ? "closed" : NativeFunctions.toolControllerToString(nativeRef));
        keepAlive();
        return ret;
    }

    @Override
    public final void close() {
        if (nativeRef != 0) {
            // The field is zeroed before destruction, so repeated close calls and finalize skip
            // the release.
            long ref = nativeRef;
            nativeRef = 0;
            NativeFunctions.destroyToolController(ref);
        }
        keepAlive();
    }

    @Override
    public void finalize() {
        // waits for a running keepAlive() to return
        synchronized (this) {}
        if (nativeRef != 0) {
            NativeFunctions.destroyToolController(nativeRef);
            nativeRef = 0;
        }
    }

    /**
     * A null pointerType throws NullPointerException from ordinal() before any native call.
     */
    public final PointerTool getToolForType(final PointerType pointerType) {
        checkNotClosed();

        int ordinal = NativeFunctions.getToolForType(nativeRef, pointerType.ordinal());
        keepAlive();
        // The native integer is used as an index into the enum's declaration order; a value
        // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
        return PointerTool.values()[ordinal];
    }

    public final String getToolStyle(final PointerTool pointerTool) {
        checkNotClosed();

        String ret = NativeFunctions.getToolStyle(nativeRef, pointerTool.ordinal());
        keepAlive();
        return ret;
    }

    public final String getToolStyleClasses(final PointerTool pointerTool) {
        checkNotClosed();

        String ret = NativeFunctions.getToolStyleClasses(nativeRef, pointerTool.ordinal());
        keepAlive();
        return ret;
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    public synchronized void keepAlive() {}

    /**
     * Both enums are passed by ordinal, so the native numbering has to match each enum's
     * declaration order.
     */
    public final void setToolForType(final PointerType pointerType,
                                     final PointerTool pointerTool) {
        checkNotClosed();

        NativeFunctions.setToolForType(nativeRef, pointerType.ordinal(), pointerTool.ordinal());
        keepAlive();
    }

    /**
     * The style string goes to native code as given; getToolStyle reads it back for the same tool.
     */
    public final void setToolStyle(final PointerTool pointerTool,
                                   final String customStroke) {
        checkNotClosed();

        NativeFunctions.setToolStyle(nativeRef, pointerTool.ordinal(), customStroke);
        keepAlive();
    }

    /**
     * Style classes are stored per tool separately from the style set by setToolStyle, and are
     * read back by getToolStyleClasses.
     */
    public final void setToolStyleClasses(final PointerTool pointerTool,
                                          final String styleClasses) {
        checkNotClosed();

        NativeFunctions.setToolStyleClasses(nativeRef, pointerTool.ordinal(), styleClasses);
        keepAlive();
    }
}
