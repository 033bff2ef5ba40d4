package com.evtatec.iink;

import java.io.File;

/**
 * A wrapper for a native resource.
 */
public class ContentPackage implements AutoCloseable
{

  public String toString()
  {
    String out = getClass().getSimpleName() + " ";
    out += isClosed() ? "closed" : NativeFunctions.contentPackageToString(nativeRef);
    keepAlive();
    return out;
  }

  public ContentPackage(long ref)
  {
    nativeRef = ref;
  }

  private void checkNotClosed()
  {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  /**
   * Clones the part into the package.
   *
   * @param part The part to clone
   * @return The new part
   */
  public final ContentPart clonePart(ContentPart part)
  {
    checkNotClosed();
    // Both objects are checked and both kept alive, because the native call uses both handles.
    part.checkNotClosed();
    // The returned part wraps a new native handle and must be closed by the caller, or it is freed
    // only on finalization.
    ContentPart out = new ContentPart(NativeFunctions.clonePart(nativeRef, part.nativeRef));
    part.keepAlive();
    keepAlive();
    return out;
  }

  /**
   * Closes the resource.
   */
  public final void close()
  {
    if (nativeRef != 0)
    {
      long tmp = nativeRef;
      // Zeroing first makes close idempotent and stops finalize from destroying the handle again.
      nativeRef = 0;
      NativeFunctions.destroyPackage(tmp);
    }
    keepAlive();
  }

  public final ContentPart createPart(String type)
  {
    checkNotClosed();
    ContentPart out = new ContentPart(NativeFunctions.createPart(nativeRef, type));
    keepAlive();
    return out;
  }

  /**
   * Extracts an object from the internal container of the package and writes it in a file on the specified path.
   *
   * @param oid  The object identifier.
   * @param path The path to write the extracted file.
   */
  public final void extractObject(String oid, File path)
  {
    checkNotClosed();
    // The file is passed as an absolute path, so relative files resolve against the process
    // working directory here, not in native code.
    NativeFunctions.extractObject(nativeRef, oid, path.getAbsolutePath());
    keepAlive();
  }

  @Override
  public void finalize()
  {
    // waits until a concurrent keepAlive() call has returned
    synchronized (this)
    {
    }
    // Runs only if close was never called; the empty synchronized block above waits for a
    // concurrent keepAlive to return first.
    if (nativeRef != 0)
    {
      NativeFunctions.destroyPackage(nativeRef);
      nativeRef = 0;
    }
  }

  public final ParameterSet getMetadata()
  {
    checkNotClosed();
    // Each call wraps a fresh native metadata handle; changes reach the package only through
    // setMetadata.
    ParameterSet out = new ParameterSet(NativeFunctions.getPackageMetadata(nativeRef));
    keepAlive();
    return out;
  }

  public final ContentPart getPart(int index)
  {
    checkNotClosed();
    // The part is built by native code; its lifetime is tied to the returned Java wrapper.
    ContentPart out = NativeFunctions.getPartByIndex(nativeRef, index);
    keepAlive();
    return out;
  }

  public final ContentPart getPart(String id)
  {
    checkNotClosed();
    ContentPart out = NativeFunctions.getPartById(nativeRef, id);
    keepAlive();
    return out;
  }

  public final int getPartCount()
  {
    checkNotClosed();
    int out = NativeFunctions.getPartCount(nativeRef);
    keepAlive();
    return out;
  }

  public final String getPath()
  {
    checkNotClosed();
    String out = NativeFunctions.getPackagePath(nativeRef);
    keepAlive();
    return out;
  }

  /**
   * Gets the index of the part specified as parameter.
   *
   * @param part The part to find.
   * @return The index of the part.
   */
  public final int indexOfPart(ContentPart part)
  {
    checkNotClosed();
    part.checkNotClosed();
    int out = NativeFunctions.indexOfPart(nativeRef, part.nativeRef);
    part.keepAlive();
    keepAlive();
    return out;
  }

  public final boolean isClosed()
  {
    return nativeRef == 0;
  }

  /**
   * Empty synchronized body; calling it keeps this object reachable and makes finalize wait, so
   * the handle outlives each native call.
   */
  public synchronized void keepAlive()
  {
  }

  /**
   * Moves a part to a new position in the package.
   *
   * @param from The current index of the part to move.
   * @param to   The new index of the part.
   */
  public final void movePart(int from, int to)
  {
    checkNotClosed();
    // Indexes are passed to native code unchecked; out-of-range values are handled there.
    NativeFunctions.movePart(nativeRef, from, to);
    keepAlive();
  }

  /**
   * Removes the part from the package.
   *
   * @param part The part to remove.
   */
  public final void removePart(ContentPart part)
  {
    checkNotClosed();
    part.checkNotClosed();
    NativeFunctions.removePart(nativeRef, part.nativeRef);
    part.keepAlive();
    keepAlive();
  }

  /**
   * Saves the content of the package.
   */
  public final void save()
  {
    checkNotClosed();
    NativeFunctions.save(nativeRef);
    keepAlive();
  }

  /**
   * Saves the package into another file.
   *
   * @param path The file path to save the package.
   */
  public final void saveAs(File path)
  {
    checkNotClosed();
    NativeFunctions.saveAs(nativeRef, path.getAbsolutePath());
    keepAlive();
  }

  /**
   * Saves the package into a temporary directory.
   */
  public final void saveToTemp()
  {
    checkNotClosed();
    NativeFunctions.saveToTemp(nativeRef);
    keepAlive();
  }

  /**
   * Sets the package specific metadata
   */
  public final void setMetadata(ParameterSet parameterSet)
  {
    checkNotClosed();
    parameterSet.checkNotClosed();
    // The metadata's handle is read here, so it is kept alive until the native call has returned.
    NativeFunctions.setPackageMetadata(nativeRef, parameterSet.nativeRef);
    parameterSet.keepAlive();
    keepAlive();
  }

  /**
   * A wrapper for a native resource.
   */
  long nativeRef;
}
