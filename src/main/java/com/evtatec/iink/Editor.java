package com.evtatec.iink;

import com.evtatec.iink.graphics.ICanvas;
import com.evtatec.iink.graphics.Point;
import com.evtatec.iink.graphics.Transform;
import com.evtatec.iink.text.IFontMetricsProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import app.status.ResultStatus;

/**
 * The {@code Editor} is the access point to the engine for editing the content of a part: it receives
 * pointer events, manages blocks and selections, and provides import, export, conversion and undo/redo
 * operations. The rendering is done through the renderer the editor was created with.
 * 
 * Regarding memory management, any Editor instance should be released by {@link #close()} when it is no longer used
 * <br>
 */
public class Editor implements AutoCloseable
{
  /**
   * Only the first constructor creates this controller; close() closes it in both cases, including
   * one the caller passed in.
   */
  private final Engine engine;
  private final Renderer renderer;
  private final ToolController toolController;
  private final ListenerList<IEditorListener> listeners;
  private final Configuration configuration;
  private IGestureHandler gestureHandler;
  /**
   * @exclude
   */
  long nativeRef;
  /**
   * Tracked only on the Java side. setPart compares against it to skip redundant changes, and
   * getPart returns it without a native call.
   */
  private ContentPart part;



  @Override
  public String toString()
  {
    String prefix = getClass().getSimpleName().concat(" ");
    StringBuilder builder;
    String description;
    if (!isClosed())
    {
      // Both branches build from the same prefix. Only the closed branch avoids the native call,
      // because nativeRef is 0 there.
      builder = ResultStatus.newBuilder(prefix);
      description = NativeFunctions.editorToString(nativeRef);
    }
    else
    {
      builder = ResultStatus.newBuilder(prefix);
      description = "closed";
    }
    String result = builder.append(description).toString();
    // Keeps this editor reachable until the native toString has returned, so finalize cannot
    // destroy the native object during the call.
    keepAlive();
    return result;
  }



  /**
   * Creates its own tool controller from the engine. The native editor receives a reference to
   * this Java object, which it uses for the listener and gesture callbacks below.
   */
  public Editor(Engine engine, Renderer renderer)
  {
    this.engine = engine;
    this.renderer = renderer;
    // Must exist before createEditor, because its nativeRef is passed to the native editor.
    this.toolController = engine.createToolController();
    this.nativeRef = NativeFunctions.createEditor(engine.nativeRef, this.renderer.nativeRef, this.toolController.nativeRef, this);
    this.part = null;
    this.listeners = new ListenerList<>();
    this.gestureHandler = null;
    this.configuration = new Configuration(NativeFunctions.editorGetConfiguration(this.nativeRef));
    // These calls keep renderer and tool controller reachable until createEditor has returned.
    this.renderer.keepAlive();
    this.toolController.keepAlive();
  }



  /**
   * Uses the given tool controller. close() still closes it, so the caller must not use it after
   * this editor is closed. gestureHandler keeps its default of null.
   */
  public Editor(Engine engine, Renderer renderer, ToolController toolController)
  {
    this.engine = engine;
    this.renderer = renderer;
    this.toolController = toolController;
    this.nativeRef = NativeFunctions.createEditor(engine.nativeRef, this.renderer.nativeRef, this.toolController.nativeRef, this);
    this.part = null;
    this.listeners = new ListenerList<>();
    this.configuration = new Configuration(NativeFunctions.editorGetConfiguration(this.nativeRef));
    this.renderer.keepAlive();
    this.toolController.keepAlive();
  }



  /**
   * A nativeRef of 0 is the only marker of a released editor. close() and finalize both set it.
   */
  private void checkNotClosed()
  {
    if (this.nativeRef == 0L)
    {
      throw new IllegalStateException(getClass().getName() + " closed");
    }
  }



  /**
   * @ignore
   */
  public final void activeBlockChanged(final String blockId)
  {
    // Listener callbacks do not check the closed state. They only forward to the registered
    // listeners.
    listeners.forEach(l -> l.activeBlockChanged(this, blockId));
  }



  /**
   * Creates a block from the given content data, inserted at the given point in local coordinates.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @param data content data to be added as a block
   * @return the added block
   */
  public final ContentBlock addBlock(float x, float y, String data)
  {
    checkNotClosed();
    // Passes -1 and an empty id in place of a mime type and an import id.
    ContentBlock result = NativeFunctions.addBlock(nativeRef, x, y, data, -1, "");
    keepAlive();
    return result;
  }



  /**
   * Creates a block from the given unique data identifying it, inserted at the given point in local
   * coordinates.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @param data dummy data identifying the content to be added as a block
   * @param mimeType data mimetype
   * @param id identifies the data to be used for imports
   * @return the added block
   */
  public final ContentBlock addBlock(float x, float y, String data, MimeType mimeType, String id)
  {
    checkNotClosed();
    ContentBlock result = NativeFunctions.addBlock(nativeRef, x, y, data, mimeType.value(), id);
    keepAlive();
    return result;
  }



  /**
   * Creates a block from the given image file, inserted at the given point in local coordinates of the editor.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @param file input image file to be added as a block
   * @param mimeType image format
   * @return the added block
   * @throws IllegalArgumentException The mimetype is not an image one
   */
  public final ContentBlock addImage(float x, float y, File file, MimeType mimeType)
  {
    checkNotClosed();
    // The arguments are checked only after checkNotClosed, so a closed editor reports
    // IllegalStateException even when the arguments are null.
    if (file == null)
    {
      throw new NullPointerException("Input file required");
    }
    if (mimeType == null)
    {
      throw new NullPointerException("Mime type required");
    }
    if (!mimeType.isImage())
    {
      throw new IllegalArgumentException("Needs image input format");
    }
    ContentBlock result = NativeFunctions.addImage(nativeRef, x, y, file.getAbsolutePath(), mimeType.value());
    keepAlive();
    return result;
  }



  /**
   * Adds a listener to the list of listeners that will be called when changes occur.
   * 
   * <strong>The listener must be removed before being finalized in the garbage collector.</strong>
   * 
   * @param listener the listener to add
   */
  public final void addListener(IEditorListener listener)
  {
    checkNotClosed();
    listeners.add(listener);
  }



  /**
   * Applies a text style change to an element of the editor.
   * 
   * @param selection the selection to which to apply the change, or null
   * @param cssString the new styles of the text
   * 
   * @see #setTextFormat
   */
  public final void applyStyle(ContentSelection selection, String cssString)
  {
    checkNotClosed();
    // A null selection is sent as 0. Every selection-taking method below follows the same
    // convention.
    NativeFunctions.editorApplyStyle(nativeRef, selection == null ? 0L : selection.nativeRef, cssString);
    if (selection != null)
    {
      // Keeps the selection's native object alive until the native call has returned. A null
      // selection has nothing to keep.
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Indicates if it is possible to redo the last performed action, see the {@link #undo} and {@link #redo} operations.
   * 
   * @return {@code true} indicates that the redo operation can be performed
   */
  public final boolean canRedo()
  {
    checkNotClosed();
    boolean result = NativeFunctions.canRedo(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Indicates if it is possible to undo the last performed action, see the {@link #undo} and {@link #redo} operations.
   * 
   * @return {@code true} indicates that the undo operation can be performed
   */
  public final boolean canUndo()
  {
    checkNotClosed();
    boolean result = NativeFunctions.canUndo(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Clamps the view offset to the layout width available inside the part boundaries
   * 
   * @param offset the offset to clamp
   */
  public void clampViewOffset(Point offset)
  {
    checkNotClosed();
    NativeFunctions.clampViewOffset(nativeRef, offset);
    keepAlive();
  }



  /**
   * Clears the content model of the whole part. Calling this method will result in removing every block of
   * this part and displaying empty contents.
   */
  public final void clear()
  {
    checkNotClosed();
    NativeFunctions.editorClear(nativeRef);
    keepAlive();
  }



  /**
   * Release the Editor. The Editor may not be used anymore after calling this method.
   */
  @Override
  public final void close()
  {
    // Closing twice is a no-op, because the second call sees nativeRef already at 0.
    if (nativeRef != 0L)
    {
      // Configuration and tool controller are released before the editor itself.
      configuration.close();
      toolController.close();
      long nativeRef = this.nativeRef;
      // Cleared before destroyEditor, so the editor already reports closed while it is being
      // destroyed, and finalize cannot destroy it a second time.
      this.nativeRef = 0L;
      NativeFunctions.destroyEditor(nativeRef);
    }
    // Keeps this object reachable until the native destroy has returned.
    keepAlive();
  }



  /**
   * @ignore
   */
  public final void contentChanged(final String[] blockIds)
  {
    listeners.forEach(l -> l.contentChanged(this, blockIds));
  }



  /**
   * Converts a whole selection of the content model to the given state.
   *
   * @param selection the selection to convert, or null to convert all content.
   * @param targetState a state that should be included into the supported target types (see
   *          getSupportedTargetConversionStates() function)
   */
  public final void convert(ContentSelection selection, ConversionState targetState)
  {
    checkNotClosed();
    int stateValue;
    // The native side expects a single bit flag, 1 << ordinal. For example, an ordinal of 2 is
    // sent as 4.
    switch (targetState) {
      case HANDWRITING:
        stateValue = 1 << ConversionState.HANDWRITING.ordinal();
        break;
      case DIGITAL_PUBLISH:
        stateValue = 1 << ConversionState.DIGITAL_PUBLISH.ordinal();
        break;
      case DIGITAL_EDIT:
        stateValue = 1 << ConversionState.DIGITAL_EDIT.ordinal();
        break;
      default:
        // Any other state is sent as 0, meaning no bit set.
        stateValue = 0;
        break;
    }
    NativeFunctions.convert(nativeRef, selection == null ? 0L : selection.nativeRef, stateValue);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Copy the portion of the editor contained in the given selection to the clipboard. The copied content
   * can then be inserted with the paste operation (see {@link #paste}).
   * 
   * @param selection the selection edge for the copy
   */
  public final void copy(ContentSelection selection)
  {
    checkNotClosed();
    NativeFunctions.copy(nativeRef, selection == null ? 0L : selection.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Draws the stroke defined by the given events.
   * 
   * @param events stroke input
   * @param canvas for drawing management
   */
  public final void drawStroke(PointerEvent[] events, ICanvas canvas)
  {
    // Unlike most methods, the arguments are checked before the closed state.
    if (events == null)
    {
      throw new NullPointerException("Event array required");
    }
    if (canvas == null)
    {
      throw new NullPointerException("Canvas required");
    }
    checkNotClosed();
    NativeFunctions.drawStroke(nativeRef, events, canvas);
    keepAlive();
  }



  /**
   * Erase the portion of the editor contained in the given selection from the document.
   * 
   * @param selection the selection edge for the erase or null
   */
  public final void erase(ContentSelection selection)
  {
    checkNotClosed();
    NativeFunctions.erase(nativeRef, selection == null ? 0L : selection.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Retrieves content model as a string of the specified Mime type included in the given selection.
   * 
   * @param selection of the exported area
   * @param mimeType the MIME type of the output format
   * @return the exported string
   * @throws IllegalArgumentException The mimetype is not a textual one
   */
  public final String export_(ContentSelection selection, MimeType mimeType)
  {
    checkNotClosed();
    if (mimeType == null)
    {
      throw new NullPointerException("Mime type required");
    }
    if (!mimeType.isTextual())
    {
      throw new IllegalArgumentException("Needs textual output format");
    }
    String result = NativeFunctions.doExport1(nativeRef, selection == null ? 0L : selection.nativeRef, mimeType.value(), 0L);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return result;
  }



  /**
   * Retrieves content model as a string of the specified Mime type included in the given selection.
   * 
   * @param selection of the exported area
   * @param mimeType the MIME type of the output format
   * @param parameters parameters controling the export
   * @return the exported string
   * @throws IllegalArgumentException The mimetype is not a textual one
   */
  public final String export_(ContentSelection selection, MimeType mimeType, ParameterSet parameters)
  {
    checkNotClosed();
    if (mimeType == null)
    {
      throw new NullPointerException("Mime type required");
    }
    if (!mimeType.isTextual())
    {
      throw new IllegalArgumentException("Needs textual output format");
    }
    String result = NativeFunctions.doExport1(nativeRef, selection == null ? 0L : selection.nativeRef, mimeType.value(), parameters == null ? 0L : parameters.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    if (parameters != null)
    {
      parameters.keepAlive();
    }
    keepAlive();
    return result;
  }



  /**
   * Exports the content model in the specified Mime type to the specified Output stream, using the
   * specified Image Painter. Textual formats are written as UTF-8.
   * 
   * @param selection of the exported area
   * @param outputStream is filled on return with the edited data.
   * @param mimeType the MIME type of the output format
   * @param imagePainter is {@link IImagePainter} used for image formats
   * @throws IOException If an I/O error occurs
   */
  public final void export_(ContentSelection selection, OutputStream outputStream, MimeType mimeType, IImagePainter imagePainter) throws IOException
  {
    export_(selection, outputStream, mimeType, imagePainter, null);
  }



  /**
   * Exports the content model in the specified Mime type to the specified Output stream, using the
   * specified Image Painter. Textual formats are written as UTF-8.
   * 
   * @param selection of the exported area
   * @param outputStream is filled on return with the edited data.
   * @param mimeType the MIME type of the output format
   * @param imagePainter is {@link IImagePainter} used for image formats
   * @param parameters parameters controling the export
   * @throws IOException If an I/O error occurs
   */
  public final void export_(ContentSelection selection, OutputStream outputStream, MimeType mimeType, IImagePainter imagePainter, ParameterSet parameters) throws IOException
  {
    checkNotClosed();
    if (outputStream == null)
    {
      throw new NullPointerException("Output stream required");
    }
    if (mimeType == null)
    {
      throw new NullPointerException("Mime type required");
    }

    // Textual formats go through a string. All other formats are streamed as bytes through a
    // channel that wraps the caller's stream.
    if (mimeType.isTextual())
    {
      String exportData = NativeFunctions.doExport1(nativeRef, selection == null ? 0L : selection.nativeRef, mimeType.value(), parameters == null ? 0L : parameters.nativeRef);
      // This writer is not closed, so the caller's outputStream stays open, as in the binary
      // branch.
      Writer w = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
      w.write(exportData);
      // The flush pushes the encoded text to the caller's stream, since the writer is not closed.
      w.flush();
    }
    else
    {
      // The channel is not closed here. Native code writes through it and the Java stream stays
      // owned by the caller.
      WritableByteChannel channel = Channels.newChannel(outputStream);
      NativeFunctions.doExport3(nativeRef, selection == null ? 0L : selection.nativeRef, channel, mimeType.value(), imagePainter, parameters == null ? 0L : parameters.nativeRef);
    }

    if (selection != null)
    {
      selection.keepAlive();
    }
    if (parameters != null)
    {
      parameters.keepAlive();
    }
    keepAlive();
  }



  /**
   * Retrieves editor content into a file. The format is left to the native side to determine.
   * 
   * @param selection of the exported area
   * @param fileName is the path to the file wrote
   * @param imagePainter is a {@link IImagePainter} used for image formats
   */
  public final void export_(ContentSelection selection, String fileName, IImagePainter imagePainter)
  {
    checkNotClosed();
    if (fileName == null)
    {
      throw new NullPointerException("Output file name required");
    }
    // -1 is sent in place of a mime type, which leaves the format to the native side.
    NativeFunctions.doExport2(nativeRef, selection == null ? 0L : selection.nativeRef, fileName, -1, imagePainter, 0L);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Retrieves editor content into a file. The format is left to the native side to determine.
   * 
   * @param selection of the exported area
   * @param fileName is the path to the file wrote
   * @param imagePainter is a {@link IImagePainter} used for image formats
   * @param parameters parameters controling the export
   */
  public final void export_(ContentSelection selection, String fileName, IImagePainter imagePainter, ParameterSet parameters)
  {
    checkNotClosed();
    if (fileName == null)
    {
      throw new NullPointerException("Output file name required");
    }
    NativeFunctions.doExport2(nativeRef, selection == null ? 0L : selection.nativeRef, fileName, -1, imagePainter, parameters == null ? 0L : parameters.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    if (parameters != null)
    {
      parameters.keepAlive();
    }
    keepAlive();
  }



  /**
   * Exports the content model in the specified Mime type to the specified file.
   * 
   * @param selection of the exported area
   * @param fileName is the path to the file wrote
   * @param mimeType the MIME type of the output format
   * @param imagePainter is an {@link IImagePainter} used for image formats
   */
  public final void export_(ContentSelection selection, String fileName, MimeType mimeType, IImagePainter imagePainter)
  {
    checkNotClosed();
    if (fileName == null)
    {
      throw new NullPointerException("Output file name required");
    }
    if (mimeType == null)
    {
      throw new NullPointerException("Mime type required");
    }
    NativeFunctions.doExport2(nativeRef, selection == null ? 0L : selection.nativeRef, fileName, mimeType.value(), imagePainter, 0L);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Exports the content model in the specified Mime type to the specified file.
   * 
   * @param selection of the exported area
   * @param fileName is the path to the file wrote
   * @param mimeType the MIME type of the output format
   * @param imagePainter is an {@link IImagePainter} used for image formats
   * @param parameters parameters controling the export
   */
  public final void export_(ContentSelection selection, String fileName, MimeType mimeType, IImagePainter imagePainter, ParameterSet parameters)
  {
    checkNotClosed();
    if (fileName == null)
    {
      throw new NullPointerException("Output file name required");
    }
    if (mimeType == null)
    {
      throw new NullPointerException("Mime type required");
    }
    NativeFunctions.doExport2(nativeRef, selection == null ? 0L : selection.nativeRef, fileName, mimeType.value(), imagePainter, parameters == null ? 0L : parameters.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    if (parameters != null)
    {
      parameters.keepAlive();
    }
    keepAlive();
  }



  /**
   * Called during garbage collection, it calls NativeFunctions#destroyEditor to destroy the native object
   * if {@link #close} was not called.
   * 
   * Because the garbage collector is asynchronous, it is recommended to always call the Editor#close method to
   * release resources explicitly.
   * 
   * @see Editor#close
   */
  @Override
  @SuppressWarnings("deprecation")
  public void finalize()
  {
    // The empty synchronized block waits for any in-progress synchronized call, such as keepAlive
    // or a gesture callback, before the native object is destroyed.
    synchronized (this)
    {
    }
    // Only the native editor is destroyed here. Configuration and tool controller are not closed
    // on this path.
    long nativeRef = this.nativeRef;
    if (nativeRef != 0L)
    {
      NativeFunctions.destroyEditor(nativeRef);
      this.nativeRef = 0L;
    }
  }



  /**
   * Returns the available selection modes.
   * 
   * @return available selection modes
   */
  public final EnumSet<ContentSelectionMode> getAvailableSelectionModes()
  {
    checkNotClosed();
    // The native side returns ordinals. Values with no matching constant are dropped, and
    // duplicate values are merged by the set.
    int[] selectionModes = NativeFunctions.editorGetAvailableSelectionModes(nativeRef);
    EnumSet<ContentSelectionMode> result = EnumSet.noneOf(ContentSelectionMode.class);
    for (int i : selectionModes)
    {
      for (ContentSelectionMode m : ContentSelectionMode.values())
      {
        if (i == m.ordinal())
        {
          result.add(m);
        }
      }
    }
    keepAlive();
    return result;
  }



  /**
   * Compute the list of available types for the given selection.
   * 
   * @param selection the selection
   * @return the types available for the given selection
   */
  public final String[] getAvailableSelectionTypes(ContentSelection selection)
  {
    checkNotClosed();
    // This selection must not be null, because it is dereferenced directly. The same applies to
    // getIndentationLevels, getSupportedTextFormats, indent and setSelectionType.
    String[] result = NativeFunctions.editorGetAvailableSelectionTypes(nativeRef, selection.nativeRef);
    selection.keepAlive();
    keepAlive();
    return result;
  }



  /**
   * The block of this part with the required identifier.
   * 
   * @param blockId the identifier of a content block
   * @return the block with the required identifier
   */
  public final ContentBlock getBlockById(String blockId)
  {
    checkNotClosed();
    ContentBlock result = NativeFunctions.getBlockById(nativeRef, blockId);
    keepAlive();
    return result;
  }



  /**
   * Retrieves the configuration object used to configure editor behavior.
   * The configuration object is closed together with the Editor.
   * 
   * @return The Configuration object.
   */
  public final Configuration getConfiguration()
  {
    checkNotClosed();
    // The same instance is returned on every call. Callers must not close it, because close()
    // closes it along with the editor.
    return configuration;
  }



  /**
   * The engine from which the editor was created.
   * 
   * @return The engine from which the editor was created
   */
  public final Engine getEngine()
  {
    // Returns without a closed check, as do getPart, getRenderer and getToolController. They stay
    // readable after close().
    return engine;
  }



  /**
   * Returns the list of all blocks that are included in the given selection.
   * 
   * @param selection the selection to test or null to match all blocks
   * @return the list of blocks
   * 
   * @see #getRootBlock
   */
  public final String[] getIncludedBlocks(ContentSelection selection)
  {
    checkNotClosed();
    String[] result = NativeFunctions.editorGetIncludedBlocks(nativeRef, selection == null ? 0L : selection.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return result;
  }



  /**
   * Computes and returns the indentation levels applicable to the selection.
   * 
   * @param selection the selection computed
   * @return indentation levels applicable to the selection
   */
  public final IndentationLevels getIndentationLevels(ContentSelection selection)
  {
    checkNotClosed();
    IndentationLevels result = NativeFunctions.editorGetIndentationLevels(nativeRef, selection.nativeRef);
    selection.keepAlive();
    keepAlive();
    return result;
  }



  /**
   * The ids of the blocks intersecting with the given selection.
   * 
   * @param selection the selection to test or null to match all blocks
   * @return the ids of the blocks intersecting with the given selection
   * 
   * @see #getRootBlock
   */
  public final String[] getIntersectingBlocks(ContentSelection selection)
  {
    checkNotClosed();
    String[] result = NativeFunctions.editorGetIntersectingBlocks(nativeRef, selection == null ? 0L : selection.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return result;
  }



  /**
   * The current part.
   * 
   * @return The current part
   * @see #setPart
   */
  public final ContentPart getPart()
  {
    return part;
  }




  /**
   * Get the number of actions which could be restored by sequentially performing Redo actions
   * 
   * @return The number of possible Redo actions
   *
   * @see Editor#undo()
   * @see Editor#canUndo()
   * @see Editor#redo()
   * @see Editor#canRedo()
   * @see Editor#getPossibleUndoCount()
   */
  public final int getPossibleRedoCount()
  {
    checkNotClosed();
    int result = NativeFunctions.getPossibleRedoCount(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Get the number of actions which could be reverted by sequentially performing Undo actions
   * 
   * @return The number of possible Undo actions
   *
   * @see Editor#undo()
   * @see Editor#canUndo()
   * @see Editor#redo()
   * @see Editor#canRedo()
   * @see Editor#getPossibleRedoCount()
   */
  public final int getPossibleUndoCount()
  {
    checkNotClosed();
    int result = NativeFunctions.getPossibleUndoCount(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * The renderer this editor was created with.
   * 
   * @return The renderer of this editor
   */
  public final Renderer getRenderer()
  {
    return renderer;
  }



  /**
   * Returns the root block of the content.
   * 
   * @return the root block of the part
   * 
   * @see #getIncludedBlocks
   * @see #getIntersectingBlocks
   * @see #getBlockById
   */
  public final ContentBlock getRootBlock()
  {
    checkNotClosed();
    ContentBlock result = NativeFunctions.getRootBlock(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Returns the current selection object or null.
   * 
   * @return the current selection object or null
   */
  public final ContentSelection getSelection()
  {
    checkNotClosed();
    ContentSelection result = NativeFunctions.editorGetSelection(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Returns the current selection mode, or {@code NONE} if the native value is unknown.
   * 
   * @return current selection mode
   */
  public final ContentSelectionMode getSelectionMode()
  {
    checkNotClosed();
    int selectionMode = NativeFunctions.editorGetSelectionMode(nativeRef);
    keepAlive();
    // Maps the native ordinal back to an enum constant. An unmatched value falls back to NONE.
    for (ContentSelectionMode m : ContentSelectionMode.values())
    {
      if (selectionMode == m.ordinal())
      {
        return m;
      }
    }
    return ContentSelectionMode.NONE;
  }



  /**
   * Retrieves a list of MimeType objects which can be used at addBlock time for the given block type.
   * Those MimeTypes can then help to choose the right addBlock function to call, see {@link #addBlock}.
   * 
   * @param dummyData the block type
   * @return supported MimeType objects
   */
  public final MimeType[] getSupportedAddBlockDataMimeTypes(String dummyData)
  {
    checkNotClosed();
    int[] ret = NativeFunctions.getSupportedAddBlockDataMimeTypes(nativeRef, dummyData);
    // Mime type values are converted one by one. The array keeps the native order and length.
    final int retLen = ret.length;
    MimeType[] mimeTypesRet = new MimeType[retLen];
    for (int i = 0; i < retLen; ++i)
    {
      mimeTypesRet[i] = MimeType.forValue(ret[i]);
    }
    keepAlive();
    return mimeTypesRet;
  }



  /**
   * Returns the block types supported by {@link #addBlock}.
   * 
   * @return the supported block types
   */
  public final String[] getSupportedAddBlockTypes()
  {
    checkNotClosed();
    String[] result = NativeFunctions.getSupportedAddBlockTypes(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Get a list of MimeType objects which can be used at export time.
   * Those MimeType objects can then help to choose the right export function, see {@link #export_}.
   * 
   * @param selection the area to be exported, or null
   * @return supported MimeType objects
   */
  public final MimeType[] getSupportedExportMimeTypes(ContentSelection selection)
  {
    checkNotClosed();
    int[] ret = NativeFunctions.getSupportedExportMimeTypes(nativeRef, selection == null ? 0L : selection.nativeRef);
    final int retLen = ret.length;
    MimeType[] mimeTypesRet = new MimeType[retLen];
    for (int i = 0; i < retLen; ++i)
    {
      mimeTypesRet[i] = MimeType.forValue(ret[i]);
    }
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return mimeTypesRet;
  }



  /**
   * Get a list of MimeType objects which can be used at import time.
   * Those MimeType objects can then help to choose the right import function, see {@link #import_}.
   * 
   * @param selection the target area, or null
   * @return supported MimeType objects
   */
  public final MimeType[] getSupportedImportMimeTypes(ContentSelection selection)
  {
    checkNotClosed();
    int[] ret = NativeFunctions.getSupportedImportMimeTypes(nativeRef, selection == null ? 0L : selection.nativeRef);
    final int retLen = ret.length;
    MimeType[] mimeTypesRet = new MimeType[retLen];
    for (int i = 0; i < retLen; ++i)
    {
      mimeTypesRet[i] = MimeType.forValue(ret[i]);
    }
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return mimeTypesRet;
  }



  /**
   * Returns a list of ConversionState objects as the supported target states of the conversion.
   * 
   * @param selection current selection or null
   * @return supported target ConversionState objects
   * 
   * @see #convert
   */
  public final ConversionState[] getSupportedTargetConversionStates(ContentSelection selection)
  {
    checkNotClosed();
    int[] ret = NativeFunctions.getSupportedTargetConversionStates(nativeRef, selection == null ? 0L : selection.nativeRef);
    final int retLen = ret.length;
    ConversionState[] conversionStatesRet = new ConversionState[retLen];
    // The native side returns single bit flags, not ordinals. An entry matching none of the three
    // flags stays null in the result array.
    for (int i = 0; i < retLen; ++i)
    {
      if (ret[i] == 1 << ConversionState.HANDWRITING.ordinal())
      {
        conversionStatesRet[i] = ConversionState.HANDWRITING;
      }
      else if (ret[i] == 1 << ConversionState.DIGITAL_PUBLISH.ordinal())
      {
        conversionStatesRet[i] = ConversionState.DIGITAL_PUBLISH;
      }
      else if (ret[i] == 1 << ConversionState.DIGITAL_EDIT.ordinal())
      {
        conversionStatesRet[i] = ConversionState.DIGITAL_EDIT;
      }
    }
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return conversionStatesRet;
  }



  /**
   * Returns the supported text formats for a given selection.
   * 
   * @param selection the selection
   * @return the supported text formats
   */
  public final EnumSet<TextFormat> getSupportedTextFormats(ContentSelection selection)
  {
    checkNotClosed();
    int[] textFormats = NativeFunctions.editorGetSupportedTextFormats(nativeRef, selection.nativeRef);
    EnumSet<TextFormat> result = EnumSet.noneOf(TextFormat.class);
    for (int i : textFormats)
    {
      for (TextFormat f : TextFormat.values())
      {
        if (i == f.ordinal())
        {
          result.add(f);
        }
      }
    }
    selection.keepAlive();
    keepAlive();
    return result;
  }



  /**
   * Retrieves the current theme.
   *
   * @return The theme being used
   * @see #setTheme
   */
  public final String getTheme()
  {
    checkNotClosed();
    String result = NativeFunctions.getTheme(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * The tool controller used by this editor.
   * 
   * @return The tool controller
   */
  public final ToolController getToolController()
  {
    return toolController;
  }



  /**
   * Returns the transform status for a selection and a transform.
   * 
   * @param selection the selection to use or null
   * @param transform the transform to use
   * @return the transform status
   */
  public final EnumSet<TransformError> getTransformStatus(ContentSelection selection, Transform transform)
  {
    checkNotClosed();
    if (transform == null)
    {
      throw new NullPointerException("Transform required");
    }
    int transformStatus = NativeFunctions.editorGetTransformStatus(nativeRef, selection == null ? 0L : selection.nativeRef, transform);
    EnumSet<TransformError> result = EnumSet.noneOf(TransformError.class);
    // A status of 0 means no error bit is set, and it is the only case that yields ALLOWED.
    if (transformStatus == 0)
    {
      result.add(TransformError.ALLOWED);
    }
    else
    {
      // each error after the first constant is a bit flag shifted by its ordinal minus one
      for (TransformError e : TransformError.values())
      {
        // Bit (ordinal - 1) maps to each constant after the first. For example, a status of 5
        // (binary 101) yields the constants with ordinals 1 and 3.
        if (e.ordinal() != 0 && (transformStatus & 1 << (e.ordinal() - 1)) != 0)
        {
          result.add(e);
        }
      }
    }
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return result;
  }



  /**
   * Retrieves the identifier corresponding to the action at the given index in the undo stack.
   * 
   * @param index the index of the action concerned
   * @return the identifier as string corresponding to the given index
   */
  public final String getUndoRedoIdAt(int index)
  {
    checkNotClosed();
    String result = NativeFunctions.getUndoRedoIdAt(nativeRef, index);
    keepAlive();
    return result;
  }



  /**
   * Current index in the undo stack of the editor.
   * 
   * @return The undo stack index
   */
  public final int getUndoStackIndex()
  {
    checkNotClosed();
    int result = NativeFunctions.getUndoStackIndex(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * The viewport height.
   * 
   * @return The viewport height
   */
  public final int getViewHeight()
  {
    checkNotClosed();
    int result = NativeFunctions.getViewHeight(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * The viewport width.
   * 
   * @return The viewport width
   */
  public final int getViewWidth()
  {
    checkNotClosed();
    int result = NativeFunctions.getViewWidth(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Indicates if the editor has selection.
   *
   * @return {@code true} if the editor has selection
   */
  public final boolean hasSelection()
  {
    checkNotClosed();
    boolean result = NativeFunctions.editorHasSelection(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Returns the block, if any, managing the content at the given point in local coordinates.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @return the block, if any, managing the content at the given point
   */
  public final ContentBlock hitBlock(float x, float y)
  {
    checkNotClosed();
    ContentBlock result = NativeFunctions.hitBlock(nativeRef, x, y);
    keepAlive();
    return result;
  }



  /**
   * Returns the selection that would be hit by a pointer event added at the specified point.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @return the selection that would be hit by a pointer event added at the specified point
   */
  public final ContentSelection hitSelection(float x, float y)
  {
    checkNotClosed();
    ContentSelection result = NativeFunctions.editorHitSelection(nativeRef, x, y);
    keepAlive();
    return result;
  }



  /**
   * Imports into the editor the content data of the given Mime type, at location described by
   * the given selection.
   * 
   * @param mimeType the MIME type of the input format
   * @param dummyData the input data
   * @param selection the selection edge or null
   * @throws IllegalStateException if the Editor instance is closed
   */
  public final void import_(MimeType mimeType, String dummyData, ContentSelection selection)
  {
    checkNotClosed();
    // mimeType is dereferenced without a null check, so null throws NullPointerException. The same
    // holds in the overload that takes parameters.
    NativeFunctions.doImport(nativeRef, mimeType.value(), dummyData, selection == null ? 0L : selection.nativeRef, 0L);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Imports into the editor the content data of the given Mime type, at location described by
   * the given selection.
   * 
   * @param mimeType the MIME type of the input format
   * @param dummyData the input data
   * @param selection the selection edge or null
   * @param parameters parameters controling the import
   * @throws IllegalStateException if the Editor instance is closed
   */
  public final void import_(MimeType mimeType, String dummyData, ContentSelection selection, ParameterSet parameters)
  {
    checkNotClosed();
    NativeFunctions.doImport(nativeRef, mimeType.value(), dummyData, selection == null ? 0L : selection.nativeRef, parameters == null ? 0L : parameters.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    if (parameters != null)
    {
      parameters.keepAlive();
    }
    keepAlive();
  }



  /**
   * Indents the selection to a given level.
   * 
   * @param selection selection to be indented
   * @param level indentation level to apply to the selection
   */
  public final void indent(ContentSelection selection, int level)
  {
    checkNotClosed();
    NativeFunctions.editorIndent(nativeRef, selection.nativeRef, level);
    selection.keepAlive();
    keepAlive();
  }



  /**
   * Indicates if the editor has been released and can not be used any more.
   *
   * @return {@code true} if the editor has been released.
   */
  public final boolean isClosed()
  {
    // Reading the field is enough, because every release path sets it to 0.
    return this.nativeRef == 0L;
  }



  /**
   * Indicates whether there is nothing inside the selection or not.
   * 
   * @param selection the selection to test or null
   * @return true if the selection is empty, false otherwise
   */
  public final boolean isEmpty(ContentSelection selection)
  {
    checkNotClosed();
    boolean result = NativeFunctions.isEmpty(nativeRef, selection == null ? 0L : selection.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
    return result;
  }



  /**
   * Indicates whether the Editor object is in "idle" state or not.
   * 
   * @return true if the Editor is considered in "idle" state, false otherwise
   * @see #waitForIdle
   */
  public final boolean isIdle()
  {
    checkNotClosed();
    boolean result = NativeFunctions.editorIsIdle(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * Returns whether scrolling is allowed for the current part and context.
   * 
   * @return true if scrolling is allowed
   */
  public final boolean isScrollAllowed()
  {
    checkNotClosed();
    boolean result = NativeFunctions.isScrollAllowed(nativeRef);
    keepAlive();
    return result;
  }



  /**
   * @exclude
   */
  public synchronized void keepAlive()
  {
    // prevent java from collecting the object referenced by native ref
  }



  /* Application-implemented event handlers */

  /**
   * Handle the double tap gesture with the application.
   * 
   * @param pointerTool
   * @param blockIds
   * @param x
   * @param y
   * @return The action applied
   */
  public final synchronized int onDoubleTap(PointerTool pointerTool, String[] blockIds, float x, float y)
  {
    // With no handler, the gesture is applied as the default action. The ordinal is what the
    // native side receives.
    GestureAction ret = GestureAction.APPLY_GESTURE;
    // The handler is read once, so the same handler is both tested and called.
    IGestureHandler handler = gestureHandler;
    if (handler != null)
    {
      ret = handler.onDoubleTap(this, pointerTool, blockIds, x, y);
    }
    return ret.ordinal();
  }



  /**
   * @ignore
   */
  public final void onError(final String name, final EditorError error, final String message)
  {
    listeners.forEach(l -> l.onError(this, name, error, message));
  }



  /**
   * Handle the gesture insert with the application.
   * 
   * @param pointerTool
   * @param gestureSelection
   * @param insertPath
   * @param path
   * @return The action applied
   */
  public final synchronized int onInsert(PointerTool pointerTool, String gestureSelection, ContentSelection insertPath, ContentSelection path)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    if (gestureHandler != null)
    {
      // The native selections are owned by this call. The handler sees them through handles that
      // are closed right after it returns, so it must not keep them.
      NativeObjectHandle insertPathT = new NativeObjectHandle<>(insertPath);
      NativeObjectHandle pathT = new NativeObjectHandle<>(path);
      ret = gestureHandler.onInsert(this, pointerTool, gestureSelection, insertPathT, pathT);
      insertPathT.close();
      pathT.close();
    }
    else
    {
      // Without a handler, the selections are still released here, so they are never leaked.
      insertPath.close();
      path.close();
    }
    return ret.ordinal();
  }



  /**
   * Handle the gesture join with the application.
   * 
   * @param pointerTool
   * @param gestureSelection
   * @param joinPath
   * @param path
   * @return The action applied
   */
  public final synchronized int onJoin(PointerTool pointerTool, String gestureSelection, ContentSelection joinPath, ContentSelection path)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    if (gestureHandler != null)
    {
      NativeObjectHandle joinPathT = new NativeObjectHandle<>(joinPath);
      NativeObjectHandle pathT = new NativeObjectHandle<>(path);
      ret = gestureHandler.onJoin(this, pointerTool, gestureSelection, joinPathT, pathT);
      joinPathT.close();
      pathT.close();
    }
    else
    {
      joinPath.close();
      path.close();
    }
    return ret.ordinal();
  }



  /**
   * Handle the long press gesture with the application.
   * 
   * @param pointerTool
   * @param blockId
   * @param x
   * @param y
   * @return The action applied
   */
  public final synchronized int onLongPress(PointerTool pointerTool, String blockId, float x, float y)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    IGestureHandler handler = gestureHandler;
    if (handler != null)
    {
      ret = handler.onLongPress(this, pointerTool, blockId, x, y);
    }
    return ret.ordinal();
  }



  /**
   * Handle the gesture scratch with the application.
   * 
   * @param pointerTool
   * @param gestureSelection
   * @param path
   * @return The action applied
   */
  public final synchronized int onScratch(PointerTool pointerTool, String gestureSelection, ContentSelection path)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    if (gestureHandler != null)
    {
      NativeObjectHandle pathT = new NativeObjectHandle<>(path);
      ret = gestureHandler.onScratch(this, pointerTool, gestureSelection, pathT);
      pathT.close();
    }
    else
    {
      path.close();
    }
    return ret.ordinal();
  }



  /**
   * Handle the gesture strike through with the application.
   * 
   * @param pointerTool
   * @param gestureSelection
   * @param path
   * @return The action applied
   */
  public final synchronized int onStrikethrough(PointerTool pointerTool, String gestureSelection, ContentSelection path)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    if (gestureHandler != null)
    {
      NativeObjectHandle pathT = new NativeObjectHandle<>(path);
      ret = gestureHandler.onStrikethrough(this, pointerTool, gestureSelection, pathT);
      pathT.close();
    }
    else
    {
      path.close();
    }
    return ret.ordinal();
  }



  /**
   * Handle the gesture surround with the application.
   * 
   * @param pointerTool
   * @param gestureSelection
   * @param path
   * @return The action applied
   */
  public final synchronized int onSurround(PointerTool pointerTool, String gestureSelection, ContentSelection path)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    if (gestureHandler != null)
    {
      NativeObjectHandle pathT = new NativeObjectHandle<>(path);
      ret = gestureHandler.onSurround(this, pointerTool, gestureSelection, pathT);
      pathT.close();
    }
    else
    {
      path.close();
    }
    return ret.ordinal();
  }



  /**
   * Handle the tap gesture with the application.
   * 
   * @param pointerTool
   * @param blockId
   * @param x
   * @param y
   * @return The action applied
   */
  public final synchronized int onTap(PointerTool pointerTool, String blockId, float x, float y)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    IGestureHandler handler = gestureHandler;
    if (handler != null)
    {
      ret = handler.onTap(this, pointerTool, blockId, x, y);
    }
    return ret.ordinal();
  }



  /**
   * Handle the gesture underline with the application.
   * 
   * @param pointerTool
   * @param gestureSelection
   * @param path
   * @return The action applied
   */
  public final synchronized int onUnderline(PointerTool pointerTool, String gestureSelection, ContentSelection path)
  {
    GestureAction ret = GestureAction.APPLY_GESTURE;
    if (gestureHandler != null)
    {
      NativeObjectHandle pathT = new NativeObjectHandle<>(path);
      ret = gestureHandler.onUnderline(this, pointerTool, gestureSelection, pathT);
      pathT.close();
    }
    else
    {
      path.close();
    }
    return ret.ordinal();
  }



  /**
   * @ignore
   */
  public final void partChanged()
  {
    listeners.forEach(l -> l.partChanged(this));
  }



  /**
   * @ignore
   */
  public final void partChanging(final ContentPart oldPart, final ContentPart newPart)
  {
    listeners.forEach(l -> l.partChanging(this, oldPart, newPart));
  }



  /**
   * Pastes to the editor the content of the clipboard at the given point in local coordinates.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   */
  public final void paste(float x, float y)
  {
    checkNotClosed();
    NativeFunctions.paste(nativeRef, x, y);
    keepAlive();
  }



  /**
   * Adds a pointer cancel event to the pointer event queue.
   *
   * @param pointerId the identifier of the pointer
   * @throws IllegalStateException if the Editor instance is closed
   * 
   * @see PointerEvent
   */
  public final void pointerCancel(int pointerId)
  {
    checkNotClosed();
    NativeFunctions.editorPointerCancel(nativeRef, pointerId);
    keepAlive();
  }



  /**
   * Adds a pointer down event to the pointer event queue.
   *
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @param t time
   * @param f force
   * @param type the pointer type
   * @param pointerId the identifier of the pointer
   * @return the result string of the native pointer down
   * @throws IllegalStateException if the Editor instance is closed
   * 
   * @see PointerEvent
   */
  public final String pointerDown(float x, float y, long t, float f, PointerType type, int pointerId)
  {
    checkNotClosed();
    String result = NativeFunctions.editorPointerDown(nativeRef, x, y, t, f, type.ordinal(), pointerId);
    keepAlive();
    return result;
  }



  /**
   * Sends the given pointer events to the editor. This method is an alternative to using
   * {@link #pointerDown}, {@link #pointerMove}, {@link #pointerUp} or {@link #pointerCancel}
   * calls.
   * 
   * @param events the pointer events
   * @param touch flag forwarded with the events
   * @throws IllegalStateException if the Editor instance is closed
   * @throws NullPointerException if the pointer event array is null
   * @see PointerEvent
   */
  public final void pointerEvents(PointerEvent[] events, boolean touch)
  {
    checkNotClosed();
    if (events == null)
    {
      throw new NullPointerException("Event array required");
    }
    NativeFunctions.editorPointerEvents(nativeRef, events, touch);
    keepAlive();
  }



  /**
   * Adds a pointer move event to the pointer event queue.
   *
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @param t time
   * @param f force
   * @param type the pointer type
   * @param pointerId the identifier of the pointer
   * 
   * @throws IllegalStateException if the Editor instance is closed
   * @see PointerEvent
   */
  public final void pointerMove(float x, float y, long t, float f, PointerType type, int pointerId)
  {
    checkNotClosed();
    NativeFunctions.editorPointerMove(nativeRef, x, y, t, f, type.ordinal(), pointerId);
    keepAlive();
  }



  /**
   * Adds a pointer up event to the pointer event queue.
   * 
   * @param x x-offset of the view coordinate
   * @param y y-offset of the view coordinate
   * @param t time
   * @param f force
   * @param type the pointer type
   * @param pointerId the identifier of the pointer
   * 
   * @throws IllegalStateException if the Editor instance is closed
   * @see PointerEvent
   */
  public final void pointerUp(float x, float y, long t, float f, PointerType type, int pointerId)
  {
    checkNotClosed();
    NativeFunctions.editorPointerUp(nativeRef, x, y, t, f, type.ordinal(), pointerId);
    keepAlive();
  }



  /**
   * Redoes the last action. To check the availability of the redo operation, call {@link #canRedo}.
   */
  public final void redo()
  {
    checkNotClosed();
    NativeFunctions.redo(nativeRef);
    keepAlive();
  }



  /**
   * Removes the gesture handler.
   * 
   * See {@link #setGestureHandler(IGestureHandler gestureHandler)}
   */
  public final void removeGestureHandler()
  {
    this.setGestureHandler(null);
  }



  /**
   * Removes a listener from the list of listeners.
   * Any listener added via the {@link #addListener} method must be removed before it is finalized in the garbage
   * collector.
   * 
   * @param listener the listener to remove
   */
  public final void removeListener(IEditorListener listener)
  {
    checkNotClosed();
    listeners.remove(listener);
  }



  /**
   * @ignore
   */
  public final void selectionChanged()
  {
    listeners.forEach(l -> l.selectionChanged(this));
  }



  /**
   * Provides an implementation of the {@code IFontMetricsProvider} interface to measure string or text element
   * dimensions.
   * 
   * @param fontProvider implementation of the {@code IFontMetricsProvider} interface that provides support for font
   *          metrics (string width, font ascent, ...)
   */
  public final void setFontMetricsProvider(IFontMetricsProvider fontProvider)
  {
    checkNotClosed();
    NativeFunctions.setFontMetricsProvider(nativeRef, fontProvider);
    keepAlive();
  }



  /**
   * Sets a gesture handler, which allows to modify or completely bypass the gesture results.
   * Passing null removes the handler.
   * 
   * See {@link IGestureHandler} for more details.
   * 
   * @param gestureHandler the handler, or null
   */
  public final synchronized void setGestureHandler(IGestureHandler gestureHandler)
  {
    checkNotClosed();
    this.gestureHandler = gestureHandler;
    keepAlive();
  }



  /**
   * Changes the part (document) bound to the editor, see {@link #getPart}. If the part differs from the
   * current one, the listeners are notified through {@link #partChanging(ContentPart, ContentPart)} before
   * the change.
   * 
   * @param part the part that becomes the current part
   * @throws IllegalStateException if the Editor instance or the ContentPart instance is closed
   */
  public final void setPart(ContentPart part)
  {
    checkNotClosed();
    if (part != null)
    {
      part.checkNotClosed();
    }
    ContentPart oldPart = this.part;
    // Setting the same part again does nothing and notifies no one. This includes null when no
    // part is set.
    if (part == oldPart)
    {
      return;
    }
    // Listeners are notified before the field changes, so getPart still returns the old part
    // during partChanging.
    partChanging(oldPart, part);
    this.part = part;
    // A null part is sent as 0, which unbinds the current part.
    NativeFunctions.setPart(nativeRef, part == null ? 0L : part.nativeRef);
    if (part != null)
    {
      part.keepAlive();
    }
    keepAlive();
  }



  /**
   * Sets the current selection.
   * 
   * @param selection the selection to set, or null
   */
  public final void setSelection(ContentSelection selection)
  {
    checkNotClosed();
    NativeFunctions.editorSetSelection(nativeRef, selection == null ? 0L : selection.nativeRef);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Sets the selection mode.
   * 
   * @param selectionMode selection mode
   */
  public final void setSelectionMode(ContentSelectionMode selectionMode)
  {
    checkNotClosed();
    // The selection mode is sent as its ordinal. getSelectionMode maps it back the same way.
    NativeFunctions.editorSetSelectionMode(nativeRef, selectionMode.ordinal());
    keepAlive();
  }



  /**
   * Sets the type of a selection.
   * 
   * @param selection the selection
   * @param type the type to set
   * @param applyType if true the type is applied to the selection, if false it gets removed
   */
  public final void setSelectionType(ContentSelection selection, String type, boolean applyType)
  {
    checkNotClosed();
    NativeFunctions.editorSetSelectionType(nativeRef, selection.nativeRef, type, applyType);
    selection.keepAlive();
    keepAlive();
  }



  /**
   * Sets the format of the text elements covered by the selection.
   * 
   * @param selection the selection to be modified by the change, or null
   * @param textFormat TextFormat style applied to text
   */
  public final void setTextFormat(ContentSelection selection, TextFormat textFormat)
  {
    checkNotClosed();
    NativeFunctions.editorSetTextFormat(nativeRef, selection == null ? 0L : selection.nativeRef, textFormat.ordinal());
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Sets the theme of the editor defining how the content is rendered.
   *
   * @param cssString theme as a string of concatenated css class definitions
   * @see #getTheme
   */
  public final void setTheme(String cssString)
  {
    checkNotClosed();
    NativeFunctions.setTheme(nativeRef, cssString);
    keepAlive();
  }



  /**
   * Sets the viewport size.
   * 
   * @param width viewport width in pixel
   * @param height viewport height in pixel
   */
  public final void setViewSize(int width, int height)
  {
    checkNotClosed();
    NativeFunctions.setViewSize(nativeRef, width, height);
    keepAlive();
  }



  /**
   * Transforms an element of the editor.
   * 
   * @param selection to which the transform applies
   * @param transform is the one to apply
   */
  public final void transform(ContentSelection selection, Transform transform)
  {
    checkNotClosed();
    if (transform == null)
    {
      throw new NullPointerException("Transform required");
    }
    NativeFunctions.editorTransform(nativeRef, selection == null ? 0L : selection.nativeRef, transform);
    if (selection != null)
    {
      selection.keepAlive();
    }
    keepAlive();
  }



  /**
   * Undoes the last performed action. To check the availability of the undo operation, call
   * {@link #canUndo}.
   */
  public final void undo()
  {
    checkNotClosed();
    NativeFunctions.undo(nativeRef);
    keepAlive();
  }



  /**
   * Waits until the asynchronous operations terminate and the editor reaches the "idle" state.
   */
  public final void waitForIdle()
  {
    checkNotClosed();
    NativeFunctions.editorWaitForIdle(nativeRef);
    keepAlive();
  }
}
