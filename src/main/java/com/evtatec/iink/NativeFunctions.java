/*
 * Declares the JNI entry points of the engine binding as static native methods with no Java
 * bodies, so every call crosses into the libraries that NativeLibrary loads. Most entries take a
 * long nativeRef as their first argument. Several create-style entries return a long, so native
 * objects travel through Java as plain long values rather than references. The static initializer
 * touches NativeLibrary before any method here can be linked. The class holds no fields of its
 * own.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.ICanvas;
import com.evtatec.iink.graphics.IStrokerFactory;
import com.evtatec.iink.graphics.Point;
import com.evtatec.iink.graphics.Rectangle;
import com.evtatec.iink.graphics.Transform;
import com.evtatec.iink.text.IFontMetricsProvider;

import java.nio.channels.WritableByteChannel;

/**
 * Package-private, so only code in com.evtatec.iink can call these entries; JNI derives each
 * native symbol from the package, class and method name, so renaming or moving any of them breaks
 * linking at the first call.
 */
class NativeFunctions {
  static {
    // init() has an empty body; the call only forces NativeLibrary's class initialization, whose
    // static block loads the libraries before any native method here is first invoked and linked.
    NativeLibrary.init();
  }

  /**
   * Every member is static, so an instance carries nothing beyond the class itself.
   */
  public NativeFunctions() {}

  /**
   * Unlike the create* entries, this returns a Java ContentBlock object built on the native side
   * rather than a long; the MIME type is passed as an int code, not an object.
   */
  public static native ContentBlock addBlock(long nativeRef, float x, float y, String type, int mimeType, String data);

  public static native ContentBlock addImage(long nativeRef, float x, float y, String path, int mimeType);

  public static native boolean canRedo(long nativeRef);

  public static native boolean canUndo(long nativeRef);

  public static native void clampViewOffset(long nativeRef, Point offset);

  /**
   * One of the few entries with no nativeRef at all; listJniObjects further down shares that
   * shape.
   */
  public static native void clearJniObjectsList();

  /**
   * Takes two longs, the owner's nativeRef and the part's partRef, and returns a new long rather
   * than a ContentPart object.
   */
  public static native long clonePart(long nativeRef, long partRef);

  /**
   * asyncDrawRef has the same long type that drawModelAsync returns.
   */
  public static native void commitModelDraw(long nativeRef, long asyncDrawRef);

  public static native void compile(long nativeRef, String name, String source);

  public static native String contentBlockGetAttributes(long nativeRef);

  /**
   * The index goes straight to native code with no Java-side bounds check, so any out-of-range
   * handling happens there; contentBlockGetChildCount gives the count to iterate against.
   */
  public static native ContentBlock contentBlockGetChildAt(long nativeRef, int index);

  public static native int contentBlockGetChildCount(long nativeRef);

  public static native String contentBlockGetId(long nativeRef);

  public static native ContentBlock contentBlockGetParent(long nativeRef);

  public static native String contentBlockGetRenderingId(long nativeRef);

  public static native String contentBlockGetType(long nativeRef);

  public static native String contentBlockToString(long nativeRef);

  public static native String contentPackageToString(long nativeRef);

  public static native String contentPartToString(long nativeRef);

  public static native Rectangle contentSelectionGetBox(long nativeRef);

  public static native int contentSelectionGetConversionState(long nativeRef);

  public static native ContentPart contentSelectionGetPart(long nativeRef);

  public static native boolean contentSelectionIsValid(long nativeRef);

  public static native String contentSelectionToString(long nativeRef);

  /**
   * The target state is an int code, the same element type that getSupportedTargetConversionStates
   * returns for a selection.
   */
  public static native void convert(long nativeRef, long selectionRef, int targetState);

  public static native void copy(long nativeRef, long selectionRef);

  public static native long createDragAndDropSession(long nativeRef);

  /**
   * Passes the renderer and tool controller as long handles and also hands the Java Editor object
   * itself to native code.
   */
  public static native long createEditor(long nativeRef, long rendererRef, long toolControllerRef, Editor editor);

  /**
   * The only create entry that takes no nativeRef; the certificate goes in as a raw byte array.
   */
  public static native long createEngine(byte[] certificate);

  public static native long createItemIdHelper(long nativeRef, long editorRef);

  /**
   * Scale factors are floats, and the Java OffscreenEditor peer is passed in along with them.
   */
  public static native long createOffscreenEditor(long nativeRef, float scaleX, float scaleY, OffscreenEditor offscreenEditor);

  public static native long createParameterSet(long nativeRef);

  public static native long createPart(long nativeRef, String type);

  public static native long createRecognitionAssetsBuilder(long nativeRef);

  public static native long createRecognizer(long nativeRef, float scaleX, float scaleY, String type, Recognizer recognizer);

  /**
   * Passes both the render target interface and the Renderer object to native code, along with the
   * two DPI values.
   */
  public static native long createRenderer(long nativeRef, float dpiX, float dpiY, IRenderTarget iRenderTarget, Renderer renderer);

  public static native long createToolController(long nativeRef);

  public static native void deletePackage(long nativeRef, String path);

  /**
   * Each destroy* entry takes only the long and returns nothing, so any failure can surface only
   * as an exception thrown from native code.
   */
  public static native void destroyConfiguration(long nativeRef);

  public static native void destroyContentBlock(long nativeRef);

  public static native void destroyContentSelection(long nativeRef);

  public static native void destroyDragAndDropSession(long nativeRef);

  public static native void destroyEditor(long nativeRef);

  public static native void destroyEngine(long nativeRef);

  public static native void destroyItemIdHelper(long nativeRef);

  public static native void destroyOffscreenEditor(long nativeRef);

  public static native void destroyPackage(long nativeRef);

  public static native void destroyParameterSet(long nativeRef);

  public static native void destroyPart(long nativeRef);

  public static native void destroyRecognitionAssetsBuilder(long nativeRef);

  public static native void destroyRecognizer(long nativeRef);

  public static native void destroyRenderer(long nativeRef);

  public static native void destroyToolController(long nativeRef);

  /**
   * The numbered export variants differ by destination: this one returns the result as a String,
   * doExport2 writes to a path, and doExport3 writes to a WritableByteChannel. Separate names
   * instead of overloads keep each JNI symbol in its short unmangled form.
   */
  public static native String doExport1(long nativeRef, long selectionRef, int mimeType, long parametersRef);

  /**
   * Unlike doExport1, this and doExport3 also take an IImagePainter.
   */
  public static native void doExport2(long nativeRef, long selectionRef, String path, int mimeType, IImagePainter iImagePainter, long parametersRef);

  public static native void doExport3(long nativeRef, long selectionRef, WritableByteChannel writableByteChannel, int mimeType, IImagePainter iImagePainter, long parametersRef);

  public static native void doImport(long nativeRef, int mimeType, String data, long selectionRef, long parametersRef);

  public static native boolean dragAndDropCanDrop(long nativeRef, float x, float y);

  public static native void dragAndDropCancel(long nativeRef);

  public static native void dragAndDropDrop(long nativeRef, float x, float y);

  public static native Rectangle dragAndDropGetDragItemSize(long nativeRef);

  public static native void dragAndDropSetDragItemSize(long nativeRef, Rectangle rectangle);

  public static native void dragAndDropStart(long nativeRef, float x, float y);

  public static native void dragAndDropUpdate(long nativeRef, float x, float y);

  /**
   * The region is given in ints, while pointer and drag coordinates elsewhere are floats.
   */
  public static native void drawCaptureStrokes(long nativeRef, int x, int y, int width, int height, ICanvas iCanvas);

  /**
   * Returns a long rather than void, in contrast to drawCaptureStrokes with the same arguments.
   */
  public static native long drawModelAsync(long nativeRef, int x, int y, int width, int height, ICanvas iCanvas);

  /**
   * Takes a whole PointerEvent array in one call instead of one point at a time.
   */
  public static native void drawStroke(long nativeRef, PointerEvent[] events, ICanvas iCanvas);

  public static native void editorApplyStyle(long nativeRef, long selectionRef, String style);

  public static native void editorClear(long nativeRef);

  public static native int[] editorGetAvailableSelectionModes(long nativeRef);

  public static native String[] editorGetAvailableSelectionTypes(long nativeRef, long selectionRef);

  public static native long editorGetConfiguration(long nativeRef);

  public static native String[] editorGetIncludedBlocks(long nativeRef, long selectionRef);

  public static native IndentationLevels editorGetIndentationLevels(long nativeRef, long selectionRef);

  public static native String[] editorGetIntersectingBlocks(long nativeRef, long selectionRef);

  public static native ContentSelection editorGetSelection(long nativeRef);

  public static native int editorGetSelectionMode(long nativeRef);

  public static native int[] editorGetSupportedTextFormats(long nativeRef, long selectionRef);

  /**
   * The status comes back as an int code for the given Transform; editorTransform takes the same
   * selection and Transform to apply it.
   */
  public static native int editorGetTransformStatus(long nativeRef, long selectionRef, Transform transform);

  public static native boolean editorHasSelection(long nativeRef);

  public static native ContentSelection editorHitSelection(long nativeRef, float x, float y);

  public static native void editorIndent(long nativeRef, long selectionRef, int levels);

  public static native boolean editorIsIdle(long nativeRef);

  public static native void editorPointerCancel(long nativeRef, int pointerId);

  /**
   * The single-pointer entries share one seven-argument shape: float x and y, a long timestamp,
   * float force, then int pointerType and pointerId. Only this down event returns a value, a
   * String; move and up return void.
   */
  public static native String editorPointerDown(long nativeRef, float x, float y, long timestamp, float force, int pointerType, int pointerId);

  /**
   * Batch form of the pointer entries; processGestures is passed through as given.
   */
  public static native void editorPointerEvents(long nativeRef, PointerEvent[] events, boolean processGestures);

  public static native void editorPointerMove(long nativeRef, float x, float y, long timestamp, float force, int pointerType, int pointerId);

  public static native void editorPointerUp(long nativeRef, float x, float y, long timestamp, float force, int pointerType, int pointerId);

  public static native void editorSetSelection(long nativeRef, long selectionRef);

  public static native void editorSetSelectionMode(long nativeRef, int mode);

  public static native void editorSetSelectionType(long nativeRef, long selectionRef, String type, boolean forceSingleSelection);

  public static native void editorSetTextFormat(long nativeRef, long selectionRef, int format);

  public static native String editorToString(long nativeRef);

  public static native void editorTransform(long nativeRef, long selectionRef, Transform transform);

  public static native void editorWaitForIdle(long nativeRef);

  public static native void erase(long nativeRef, long selectionRef);

  public static native void extractObject(long nativeRef, String url, String path);

  public static native ContentBlock getBlockById(long nativeRef, String id);

  public static native boolean getBoolean(long nativeRef, String key);

  /**
   * The *2 getters add a default value to the key lookup of the plain getter. A distinct name is
   * used instead of an overload, which would switch JNI to the long mangled symbol form.
   */
  public static native boolean getBoolean2(long nativeRef, String key, boolean defaultValue);

  public static native String getCompilationErrors(long nativeRef);

  public static native long getConfiguration(long nativeRef);

  public static native long getDragAndDropSession(long nativeRef);

  public static native double getNumber(long nativeRef, String key);

  public static native double getNumber2(long nativeRef, String key, double defaultValue);

  public static native long getPackageMetadata(long nativeRef);

  public static native String getPackagePath(long nativeRef);

  public static native ContentPart getPartById(long nativeRef, String id);

  public static native ContentPart getPartByIndex(long nativeRef, int index);

  public static native int getPartCount(long nativeRef);

  public static native String getPartId(long nativeRef);

  public static native String getPartLanguage(long nativeRef);

  public static native long getPartMetadata(long nativeRef);

  public static native ContentPackage getPartPackage(long nativeRef);

  public static native String getPartType(long nativeRef);

  public static native Rectangle getPartViewBox(long nativeRef);

  public static native int getPossibleRedoCount(long nativeRef);

  public static native int getPossibleUndoCount(long nativeRef);

  public static native ContentBlock getRootBlock(long nativeRef);

  /**
   * Returns a long rather than an object, so the result has the type the key-based getters and
   * setters take as nativeRef.
   */
  public static native long getSection(long nativeRef, String key);

  public static native String getString(long nativeRef, String key);

  public static native String getString2(long nativeRef, String key, String defaultValue);

  public static native String[] getStringArray(long nativeRef, String key);

  public static native String[] getStringArray2(long nativeRef, String key, String[] defaultValue);

  public static native int[] getSupportedAddBlockDataMimeTypes(long nativeRef, String type);

  public static native String[] getSupportedAddBlockTypes(long nativeRef);

  public static native int[] getSupportedExportMimeTypes(long nativeRef, long selectionRef);

  public static native int[] getSupportedImportMimeTypes(long nativeRef, long selectionRef);

  public static native String[] getSupportedPartTypes(long nativeRef);

  public static native String[] getSupportedRecognitionAssetsTypes(long nativeRef);

  public static native String[] getSupportedRecognizerTypes(long nativeRef);

  public static native int[] getSupportedTargetConversionStates(long nativeRef, long selectionRef);

  public static native String getTheme(long nativeRef);

  public static native int getToolForType(long nativeRef, int pointerType);

  public static native String getToolStyle(long nativeRef, int tool);

  public static native String getToolStyleClasses(long nativeRef, int tool);

  public static native String getUndoRedoIdAt(long nativeRef, int index);

  public static native int getUndoStackIndex(long nativeRef);

  /**
   * The only count here returned as a long; the part and undo counts are ints.
   */
  public static native long getUserObjCount(long nativeRef);

  public static native int getViewHeight(long nativeRef);

  public static native int getViewWidth(long nativeRef);

  public static native ContentBlock hitBlock(long nativeRef, float x, float y);

  public static native int indexOfPart(long nativeRef, long partRef);

  public static native void injectJson(long nativeRef, String json);

  public static native boolean isEmpty(long nativeRef, long blockRef);

  public static native boolean isScrollAllowed(long nativeRef);

  /**
   * The operation is an int code applied across the two id arrays.
   */
  public static native String[] itemIdHelperCombine(long nativeRef, String[] itemIds, String[] otherItemIds, int operation);

  public static native String itemIdHelperGetFullItemId(long nativeRef, String itemId);

  public static native String[] itemIdHelperGetItemsByBlockId(long nativeRef, String blockId);

  public static native PointerEvent[] itemIdHelperGetPointsForItemId(long nativeRef, String itemId);

  public static native boolean itemIdHelperIsEmpty(long nativeRef, String itemId);

  public static native boolean itemIdHelperIsPartialItem(long nativeRef, String itemId);

  public static native String[] itemIdHelperToCanonicalItemIds(long nativeRef, String[] itemIds);

  public static native String listJniObjects();

  public static native void movePart(long nativeRef, int fromIndex, int toIndex);

  /**
   * Takes a batch of events plus the processGestures flag, like editorPointerEvents, but returns a
   * String array instead of void.
   */
  public static native String[] offscreenEditorAddStrokes(long nativeRef, PointerEvent[] events, boolean processGestures);

  public static native void offscreenEditorClear(long nativeRef);

  /**
   * Addresses content by block id strings, while the editor's doExport entries take a selection
   * handle.
   */
  public static native String offscreenEditorDoExport(long nativeRef, String[] blockIds, int mimeType, long parametersRef);

  public static native void offscreenEditorErase(long nativeRef, String[] itemIds);

  public static native long offscreenEditorGetConfiguration(long nativeRef);

  public static native String offscreenEditorGetRootBlockId(long nativeRef);

  public static native float offscreenEditorGetScaleX(long nativeRef);

  public static native float offscreenEditorGetScaleY(long nativeRef);

  public static native int[] offscreenEditorGetSupportedExportMimeTypes(long nativeRef, String[] blockIds);

  public static native int offscreenEditorGetTransformStatus(long nativeRef, String[] itemIds, Transform transform);

  public static native boolean offscreenEditorIsIdle(long nativeRef);

  /**
   * Takes existing item ids together with new events and returns a String array.
   */
  public static native String[] offscreenEditorReplaceStrokes(long nativeRef, String[] itemIds, PointerEvent[] events);

  public static native void offscreenEditorSetPart(long nativeRef, long partRef);

  public static native void offscreenEditorTransform(long nativeRef, String[] itemIds, Transform transform);

  public static native void offscreenEditorWaitForIdle(long nativeRef);

  /**
   * Returns a ContentPackage object; the open option is an int code.
   */
  public static native ContentPackage openPackage(long nativeRef, String path, int openOption);

  public static native void paste(long nativeRef, float x, float y);

  public static native void recognizerClear(long nativeRef);

  public static native long recognizerGetConfiguration(long nativeRef);

  public static native String recognizerGetResult(long nativeRef, int mimeType);

  public static native float recognizerGetScaleX(long nativeRef);

  public static native float recognizerGetScaleY(long nativeRef);

  public static native int[] recognizerGetSupportedResultMimeTypes(long nativeRef);

  public static native boolean recognizerIsIdle(long nativeRef);

  public static native void recognizerPointerCancel(long nativeRef);

  /**
   * Compared with the editor pointer entries, the recognizer versions take no pointerType or
   * pointerId, only position, timestamp and force.
   */
  public static native String recognizerPointerDown(long nativeRef, float x, float y, long timestamp, float force);

  public static native void recognizerPointerEvents(long nativeRef, PointerEvent[] events);

  public static native void recognizerPointerMove(long nativeRef, float x, float y, long timestamp, float force);

  public static native void recognizerPointerUp(long nativeRef, float x, float y, long timestamp, float force);

  public static native String recognizerToString(long nativeRef);

  public static native void recognizerWaitForIdle(long nativeRef);

  public static native void redo(long nativeRef);

  /**
   * A stroker is registered under a name string; unregisterStroker takes that same name to remove
   * it.
   */
  public static native void registerStroker(long nativeRef, String name, IStrokerFactory iStrokerFactory);

  public static native void removePart(long nativeRef, long partRef);

  public static native float rendererGetDpiX(long nativeRef);

  public static native float rendererGetDpiY(long nativeRef);

  public static native float rendererGetPixelSize(long nativeRef);

  public static native Point rendererGetViewOffset(long nativeRef);

  public static native float rendererGetViewScale(long nativeRef);

  public static native Transform rendererGetViewTransform(long nativeRef);

  /**
   * Offset is passed as two floats here, but rendererGetViewOffset returns it as a Point object.
   */
  public static native void rendererSetViewOffset(long nativeRef, float x, float y);

  public static native void rendererSetViewScale(long nativeRef, float scale);

  public static native void rendererZoom(long nativeRef, float factor);

  /**
   * The zoom point is given in float x and y alongside the factor, while rendererZoom takes only
   * the factor.
   */
  public static native void rendererZoomAt(long nativeRef, float x, float y, float factor);

  public static native void save(long nativeRef);

  public static native void saveAs(long nativeRef, String path);

  public static native void saveToTemp(long nativeRef);

  public static native void setBoolean(long nativeRef, String key, boolean value);

  /**
   * Hands a Java Configuration object to native code.
   */
  public static native void setConfigurationListener(long nativeRef, Configuration configuration);

  /**
   * Hands the Java font metrics provider interface to native code.
   */
  public static native void setFontMetricsProvider(long nativeRef, IFontMetricsProvider iFontMetricsProvider);

  public static native void setNumber(long nativeRef, String key, double value);

  public static native void setPackageMetadata(long nativeRef, long parametersRef);

  public static native void setPart(long nativeRef, long partRef);

  public static native void setPartMetadata(long nativeRef, long parametersRef);

  public static native void setString(long nativeRef, String key, String value);

  public static native void setStringArray(long nativeRef, String key, String[] value);

  public static native void setTheme(long nativeRef, String theme);

  /**
   * Both the pointer type and the tool are int codes; getToolForType reads the mapping back by
   * pointer type.
   */
  public static native void setToolForType(long nativeRef, int pointerType, int tool);

  public static native void setToolStyle(long nativeRef, int tool, String style);

  public static native void setToolStyleClasses(long nativeRef, int tool, String styleClasses);

  /**
   * Width and height are ints, matching the int results of getViewWidth and getViewHeight.
   */
  public static native void setViewSize(long nativeRef, int width, int height);

  public static native void store(long nativeRef, String path);

  public static native String toolControllerToString(long nativeRef);

  public static native void undo(long nativeRef);

  /**
   * Takes the same name string that was passed to registerStroker.
   */
  public static native void unregisterStroker(long nativeRef, String name);
}
