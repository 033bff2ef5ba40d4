package com.evtatec.iink;

import java.io.File;

/**
 * Engine is the main object of the iink SDK. It allows for the creation and/or
 * opening of packages (file interface).
 *
 * @see Editor
 * @see ContentPackage
 * @see Configuration
 *
 */
@SuppressWarnings("unused")
public class Engine implements AutoCloseable {
  /**
   * Handle to the native engine; zero means closed. It is package-private so that helpers such as
   * ItemIdHelper can pass it to their own native calls.
   */
  long nativeRef;
  private final Configuration configuration;

  /**
   * Creates the native engine and its configuration.
   *
   * @param certificate byte[] representation of the certificate.
   */
  private Engine(byte[] certificate) {
    nativeRef = NativeFunctions.createEngine(certificate);
    // The configuration wraps the native engine's own configuration, so it can only be built once
    // the engine handle exists.
    configuration = new Configuration(NativeFunctions.getConfiguration(nativeRef));
  }

  private void checkNotClosed() {
    if (nativeRef == 0) {
      throw new IllegalStateException(getClass().getName() + " closed");
    }
  }

  /**
   * Creates an Engine object with the specified certificate.
   *
   * @param certificate byte array representation of the certificate.
   */
  public static Engine create(byte[] certificate) {
    // A null certificate is rejected here, before it reaches native code.
    if (certificate == null) {
      throw new NullPointerException("certificate is required");
    }
    return new Engine(certificate);
  }


  public static String nativeResources() {
    return NativeFunctions.listJniObjects();
  }

  /**
   * Closes the engine and releases the underlying resources.
   */
  @Override
  public final void close() {
    if (nativeRef != 0) {
      // The configuration is closed before the engine it belongs to is destroyed.
      configuration.close();

      long engine = nativeRef;
      // The field is zeroed before destroyEngine runs, so a second close() or a later finalize()
      // finds zero and does not destroy the engine again.
      nativeRef = 0;
      NativeFunctions.destroyEngine(engine);
    }

    // Called after the native work so this object stays reachable, and its finalizer cannot run,
    // until that work has finished.
    keepAlive();
  }

  /**
   * Creates an editor for a renderer without an attached tool controller.
   *
   * @param renderer The renderer that will be associated to the editor.
   * @return A new editor associated to the renderer.
   */
  public final Editor createEditor(Renderer renderer) {
    checkNotClosed();

    // The same create, keepAlive, return pattern is used by every factory method below: keepAlive
    // holds this engine reachable until the new object has been built from it.
    Editor editor = new Editor(this, renderer);
    keepAlive();
    return editor;
  }

  /**
   * Creates an editor for a renderer with an attached tool controller.
   *
   * @param renderer       The renderer that will be associated to the editor.
   * @param toolController The tool controller that will be associated to the editor.
   * @return A new editor associated to the renderer, and using the provided tool controller.
   */
  public final Editor createEditor(Renderer renderer, ToolController toolController) {
    checkNotClosed();

    Editor editor = new Editor(this, renderer, toolController);
    keepAlive();
    return editor;
  }

  /**
   * Create an {@link ItemIdHelper} to manipulate item identifiers.
   *
   * @param offscreenEditor An {@link OffscreenEditor} that contains the content.
   * @return An {@link ItemIdHelper} to manipulate item identifiers.
   */
  public final ItemIdHelper createItemIdHelper(OffscreenEditor offscreenEditor) {
    checkNotClosed();

    ItemIdHelper itemIdHelper = new ItemIdHelper(this, offscreenEditor);
    keepAlive();
    return itemIdHelper;
  }

  /**
   * Creates a new offscreen editor.
   *
   * @return A new OffscreenEditor object.
   */
  public final OffscreenEditor createOffscreenEditor(float width, float height) {
    checkNotClosed();

    OffscreenEditor offscreenEditor = new OffscreenEditor(this, width, height);
    keepAlive();
    return offscreenEditor;
  }

  /**
   * Creates a new empty package in the file system.
   *
   * @param file The file where the package will be saved.
   * @return A newly created ContentPackage object.
   */
  public final ContentPackage createPackage(File file) {
    checkNotClosed();

    // The package path is made absolute against the working directory, and the open option is
    // passed as its ordinal, so reordering PackageOpenOption constants changes what native code
    // receives.
    ContentPackage p = NativeFunctions.openPackage(nativeRef, file.getAbsolutePath(),
        PackageOpenOption.CREATE_NEW.ordinal());

    keepAlive();
    return p;
  }

  /**
   * Creates a new empty package in the file system.
   *
   * @param path The path where the package will be saved.
   * @return A newly created ContentPackage object.
   */
  public final ContentPackage createPackage(String path) {
    checkNotClosed();

    ContentPackage p = NativeFunctions.openPackage(nativeRef, path,
        PackageOpenOption.CREATE_NEW.ordinal());

    keepAlive();
    return p;
  }

  /**
   * Creates a new empty parameter set.
   *
   * @return A new empty ParameterSet object.
   */
  public final ParameterSet createParameterSet() {
    checkNotClosed();

    long parameterSetRef = NativeFunctions.createParameterSet(nativeRef);
    ParameterSet parameterSet = new ParameterSet(parameterSetRef);
    keepAlive();
    return parameterSet;
  }

  /**
   * Creates a new recognition assets builder.
   *
   * @return A new RecognitionAssetsBuilder object.
   */
  public final RecognitionAssetsBuilder createRecognitionAssetsBuilder() {
    checkNotClosed();

    long recognitionAssetsBuilderRef = NativeFunctions.createRecognitionAssetsBuilder(nativeRef);
    RecognitionAssetsBuilder recognitionAssetsBuilder = new RecognitionAssetsBuilder(recognitionAssetsBuilderRef);
    keepAlive();
    return recognitionAssetsBuilder;
  }

  /**
   * Creates a Recognizer.
   *
   * @param width  The hint width used by the recognizer.
   * @param height The hint height used by the recognizer.
   * @param type   The recognizer type.
   * @return A Recognizer object.
   */
  public final Recognizer createRecognizer(float width, float height, String type) {
    checkNotClosed();

    Recognizer recognizer = new Recognizer(this, width, height, type);

    keepAlive();
    return recognizer;
  }

  /**
   * Creates a Renderer able to draw Content to a specified target.
   *
   * @param width  The hint width used by the renderer.
   * @param height The hint height used by the renderer.
   * @param target The IRenderTarget used by the renderer to draw into.
   * @return A new Renderer object.
   */
  public final Renderer createRenderer(float width, float height, IRenderTarget target) {
    checkNotClosed();

    Renderer renderer = new Renderer(this, width, height, target);

    keepAlive();
    return renderer;
  }

  /**
   * Creates a new Tool controller.
   *
   * @return a new ToolController Object.
   */
  public final ToolController createToolController() {
    checkNotClosed();

    ToolController toolController = new ToolController(this);
    keepAlive();
    return toolController;
  }

  /**
   * Deletes an existing package in the file system.
   *
   * @param file The package file.
   */
  public final void deletePackage(File file) {
    checkNotClosed();

    NativeFunctions.deletePackage(nativeRef, file.getAbsolutePath());
    keepAlive();
  }

  /**
   * Deletes an existing package in the file system.
   *
   * @param path The package path.
   */
  public final void deletePackage(String path) {
    checkNotClosed();

    NativeFunctions.deletePackage(nativeRef, path);
    keepAlive();
  }

  /**
   * Releases the underlying resources for this engine, prior to garbage collection.
   */
  @Override
  public void finalize() {
    // This locks the same monitor as keepAlive, so a keepAlive call in progress finishes before
    // the handle is destroyed here.
    synchronized (this) {
      long engine = nativeRef;

      if (engine != 0) {
        NativeFunctions.destroyEngine(engine);
        nativeRef = 0;
      }
    }
  }

  /**
   * Engine configuration.
   *
   * @return The existing and modifiable configuration.
   */
  public final Configuration getConfiguration() {
    checkNotClosed();

    // The same Configuration instance is returned on every call; close() closes it along with the
    // engine.
    return configuration;
  }

  /**
   * Returns an array of values listing the supported part types.
   *
   * @return Array of values.
   */
  public final String[] getSupportedPartTypes() {
    checkNotClosed();

    String[] supportedPartTypes = NativeFunctions.getSupportedPartTypes(nativeRef);

    keepAlive();
    return supportedPartTypes;
  }

  /**
   * Returns an array of values listing the supported recognizer types.
   *
   * @return An array of recognizer types.
   */
  public final String[] getSupportedRecognizerTypes() {
    checkNotClosed();

    String[] supportedRecognizerTypes = NativeFunctions.getSupportedRecognizerTypes(nativeRef);

    keepAlive();
    return supportedRecognizerTypes;
  }

  /**
   * Returns the closed status of the engine.
   *
   * @return A boolean, true if the engine is closed, false otherwise.
   */
  public final boolean isClosed() {
    // This does not throw once the engine is closed, unlike the other accessors.
    return nativeRef == 0;
  }

  /**
   * Synchronizes on this object so that it stays reachable until this point.
   */
  public synchronized void keepAlive() {
  }

  /**
   * Opens an existing package.
   *
   * @param file Package file.
   * @return A ContentPackage object representing an existing package.
   */
  public final ContentPackage openPackage(File file) {
    checkNotClosed();

    ContentPackage p = NativeFunctions.openPackage(nativeRef, file.getAbsolutePath(),
        PackageOpenOption.EXISTING.ordinal());

    keepAlive();
    return p;
  }

  /**
   * Opens a package with the given open option.
   *
   * @param file        The package file.
   * @param permissions The option used to open the package.
   * @return A ContentPackage object representing the package.
   */
  public final ContentPackage openPackage(File file, PackageOpenOption permissions) {
    checkNotClosed();

    ContentPackage p = NativeFunctions.openPackage(nativeRef, file.getAbsolutePath(),
        permissions.ordinal());

    keepAlive();
    return p;
  }

  /**
   * Opens an existing package.
   *
   * @param path The package path.
   * @return A ContentPackage object representing an existing package.
   */
  public final ContentPackage openPackage(String path) {
    checkNotClosed();

    ContentPackage p = NativeFunctions.openPackage(nativeRef, path,
        PackageOpenOption.EXISTING.ordinal());

    keepAlive();
    return p;
  }

  /**
   * Opens a package with the given open option.
   *
   * @param path        The package path.
   * @param permissions The option used to open the package.
   * @return A ContentPackage object representing the package.
   */
  public final ContentPackage openPackage(String path, PackageOpenOption permissions) {
    checkNotClosed();

    // A null option fails on ordinal() with a NullPointerException before any native call.
    ContentPackage p = NativeFunctions.openPackage(nativeRef, path, permissions.ordinal());

    keepAlive();
    return p;
  }
}
