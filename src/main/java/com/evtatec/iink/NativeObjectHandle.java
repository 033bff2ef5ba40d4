package com.evtatec.iink;

/**
 * Small helper class to gracefully clean up jni objects in case of failures.
 * <p/>
 * Every jni object that is constructed should be immediately stored into a NativeObjectHandle instance.
 * A call to "get()" will unpack the underlying managed instance and disables the NativeObjectHandle cleanup.
 * If this instruction is not reached then a call to the nativeObjectHandle.close() method cleans up the
 * underlying jni object.
 * <p/>
 * Exemple usage:
 * NativeObjectHandle<ToolController> nativeToolCtrl = new NativeObjectHandle<>(new ToolController(context));
 * // Do stuff that might fail
 * <p/>
 * controller.init(nativeToolCtrl.get());   // all jni operations succeeded, disable cleanup procedure
 */
public class NativeObjectHandle<T extends AutoCloseable> {

    T object;
    /**
     * True from construction until get() or close() runs.
     */
    boolean ownsObject = false;

    public NativeObjectHandle(T object) {
        this.object = object;
        this.ownsObject = true;
    }

    @SuppressWarnings({"EmptyCatchBlock"})
    public final void close() {
        // Closes the object at most once. Any Exception it throws is swallowed, and later calls do
        // nothing.
        if (this.ownsObject) {
            try {
                this.object.close();
            } catch (Exception ignored) {
            }
            this.ownsObject = false;
        }
    }

    /**
     * Gives away ownership over the underlying object, and returns the JNI object instance.
     *
     * @return type of the reference passed to NativeObjectHandle constructor.
     */
    public T get() {
        // After this, close() leaves the object alone, and closing it becomes the caller's job.
        this.ownsObject = false;
        return this.object;
    }
}
