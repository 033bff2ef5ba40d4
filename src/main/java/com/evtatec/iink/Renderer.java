/*
 * Wraps a native renderer that draws a model and capture strokes onto an ICanvas and keeps a view
 * offset, scale and transform. It either adopts an existing handle or creates one from an engine,
 * a canvas pixel size, a render target and itself. Drawing is in two steps: drawModelAsync returns
 * a long handle and commitModelDraw consumes it. drawModel runs both together. View changes go to
 * native code, and viewTransformChanged fans out to the registered listeners.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.ICanvas;
import com.evtatec.iink.graphics.IStrokerFactory;
import com.evtatec.iink.graphics.Point;
import com.evtatec.iink.graphics.Transform;

public class Renderer implements AutoCloseable {

    private final IRenderTarget renderTarget;
    private final ListenerList<IRendererListener> listeners;

    long nativeRef;

    private void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    /**
     * Adopts a handle created elsewhere; the render target is only stored so getRenderTarget can
     * return it.
     */
    public Renderer(final long nativeRef, final IRenderTarget renderTarget) {
        this.nativeRef = nativeRef;
        this.renderTarget = renderTarget;
        listeners = new ListenerList<>();
    }

    public Renderer(final Engine engine,
                    final float canvasPixelWidth,
                    final float canvasPixelHeight,
                    final IRenderTarget renderTarget) {

        this.renderTarget = renderTarget;
        // The renderer passes itself and the render target to native creation together with the
        // canvas size in pixels.
        nativeRef = NativeFunctions.createRenderer(engine.nativeRef, canvasPixelWidth, canvasPixelHeight, renderTarget, this);

        listeners = new ListenerList<>();
    }

    public static void dispatchViewTransformChanged(Renderer r,
                                                    final IRendererListener listener) {
        r.notifyViewTransformChanged(listener);
    }

    private void notifyViewTransformChanged(final IRendererListener listener) {
        listener.viewTransformChanged(this);
    }

    /**
     * Calls keepAlive even though no native call is made, in line with the other listener methods.
     */
    public final void addListener(IRendererListener listener) {
        checkNotClosed();
        listeners.add(listener);
        keepAlive();
    }

    @Override
    public final void close() {
        if (nativeRef != 0) {
            long ref = nativeRef;
            nativeRef = 0;
            NativeFunctions.destroyRenderer(ref);
        }
        keepAlive();
    }

    /**
     * listRef is expected to be the value returned by drawModelAsync on this renderer.
     */
    public final void commitModelDraw(final long listRef) {
        checkNotClosed();

        NativeFunctions.commitModelDraw(nativeRef, listRef);
        keepAlive();
    }

    /**
     * The view rectangle is given as an integer offset plus width and height, and strokes are
     * drawn onto the supplied canvas.
     */
    public final void drawCaptureStrokes(final int viewOffsetX,
                                         final int viewOffsetY,
                                         final int viewWidth,
                                         final int viewHeight,
                                         final ICanvas canvas) {
        checkNotClosed();

        NativeFunctions.drawCaptureStrokes(nativeRef, viewOffsetX, viewOffsetY, viewWidth, viewHeight, canvas);
        keepAlive();
    }

    public final void drawModel(final int viewOffsetX,
                                final int viewOffsetY,
                                final int viewWidth,
                                final int viewHeight,
                                final ICanvas canvas) {
        // The async draw runs first, with its own closed check, and its returned handle is
        // committed at once. This makes drawModel the synchronous form of the two-step draw.
        commitModelDraw(drawModelAsync(viewOffsetX, viewOffsetY, viewWidth, viewHeight, canvas));
    }

    public final long drawModelAsync(final int viewOffsetX,
                                     final int viewOffsetY,
                                     final int viewWidth,
                                     final int viewHeight,
                                     final ICanvas canvas) {
        checkNotClosed();

        // The returned long is handed back without checks; the caller must pass it to
        // commitModelDraw.
        long model = NativeFunctions.drawModelAsync(nativeRef, viewOffsetX, viewOffsetY, viewWidth, viewHeight, canvas);
        keepAlive();

        return model;
    }

    @Override
    public void finalize() {
        // waits for a running keepAlive() to return
        synchronized (this) {}
        if (nativeRef != 0) {
            // Only reached if close was never called.
            NativeFunctions.destroyRenderer(nativeRef);
            nativeRef = 0;
        }
    }

    public float getDpiX() {
        checkNotClosed();

        float dpiX = NativeFunctions.rendererGetDpiX(nativeRef);
        keepAlive();

        return dpiX;
    }

    public float getDpiY() {
        checkNotClosed();

        float dpiY = NativeFunctions.rendererGetDpiY(nativeRef);
        keepAlive();

        return dpiY;
    }

    public float getPixelSize() {
        checkNotClosed();

        float pixelSize = NativeFunctions.rendererGetPixelSize(nativeRef);
        keepAlive();

        return pixelSize;
    }

    /**
     * No closed check, so the render target stays readable after close.
     */
    public IRenderTarget getRenderTarget() {
        return this.renderTarget;
    }

    public final Point getViewOffset() {
        checkNotClosed();

        Point ret = NativeFunctions.rendererGetViewOffset(nativeRef);
        keepAlive();
        return ret;
    }

    public final float getViewScale() {
        checkNotClosed();

        float viewScale = NativeFunctions.rendererGetViewScale(nativeRef);
        keepAlive();
        return viewScale;
    }

    public Transform getViewTransform() {
        checkNotClosed();

        // The transform comes from native code, so a closed renderer throws here instead of
        // returning a stale value.
        Transform ret = NativeFunctions.rendererGetViewTransform(nativeRef);
        keepAlive();
        return ret;
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    public synchronized void keepAlive() {}

    /**
     * Associates a stroker factory with a pen name; unregisterStroker removes it by the same name.
     */
    public final void registerStroker(final String penName,
                                      final IStrokerFactory factory) {
        checkNotClosed();

        NativeFunctions.registerStroker(nativeRef, penName, factory);
        keepAlive();
    }

    public final void removeListener(IRendererListener listener) {
        checkNotClosed();
        listeners.remove(listener);
        keepAlive();
    }

    public final void setViewOffset(final float offsetX,
                                    final float offsetY) {
        checkNotClosed();

        NativeFunctions.rendererSetViewOffset(nativeRef, offsetX, offsetY);
        keepAlive();
    }

    public final void setViewScale(float scale) {
        checkNotClosed();

        NativeFunctions.rendererSetViewScale(nativeRef, scale);
        keepAlive();
    }

    public final void unregisterStroker(final String penName) {
        checkNotClosed();

        NativeFunctions.unregisterStroker(nativeRef, penName);
        keepAlive();
    }

    /**
     * Has no closed check; it only walks the listener list and calls each listener through
     * dispatchViewTransformChanged.
     */
    public final void viewTransformChanged() {
        listeners.forEach(listener -> dispatchViewTransformChanged(this, listener));
        keepAlive();
    }

    /**
     * scaleFactor is relative to the current scale, while setViewScale sets an absolute value.
     */
    public final void zoom(float scaleFactor) {
        checkNotClosed();

        NativeFunctions.rendererZoom(nativeRef, scaleFactor);
        keepAlive();
    }

    public final void zoomAt(final Point c,
                             float scaleFactor) {
        checkNotClosed();

        // c must be non-null; its x and y are passed separately as the zoom centre.
        NativeFunctions.rendererZoomAt(nativeRef, c.x, c.y, scaleFactor);
        keepAlive();
    }
}
