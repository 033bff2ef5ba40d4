/*
 * Wraps a native content-part handle, giving its id, type, language, view box, metadata and owning
 * package. Each getter checks the handle, passes it to NativeFunctions, and calls keepAlive
 * afterwards so the wrapper cannot be finalized while native code uses it. close and finalize
 * release the handle at most once by testing and clearing nativeRef.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

public class ContentPart implements AutoCloseable
{

  // Don't forget to call keepAlive() before returning after each native operation

  public String toString()
  {
    String out = getClass().getSimpleName() + " ";
    out += isClosed() ? "closed" : NativeFunctions.contentPartToString(nativeRef);
    keepAlive();
    return out;
  }

  public ContentPart(long ref)
  {
    nativeRef = ref;
  }

  public final void checkNotClosed()
  {
    // Zero is the closed marker, set by close and finalize.
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  @Override
  public final void close()
  {
    if (nativeRef != 0)
    {
      long tmp = nativeRef;
      nativeRef = 0;
      NativeFunctions.destroyPart(tmp);
    }
    keepAlive();
  }

  @Override
  public void finalize()
  {
    // waits until a concurrent keepAlive() call has returned
    synchronized (this)
    {
    }
    if (nativeRef != 0)
    {
      NativeFunctions.destroyPart(nativeRef);
      nativeRef = 0;
    }
  }

  public final String getId()
  {
    checkNotClosed();
    String out = NativeFunctions.getPartId(nativeRef);
    keepAlive();
    return out;
  }

  public final String getLanguage()
  {
    checkNotClosed();
    String out = NativeFunctions.getPartLanguage(nativeRef);
    keepAlive();
    return out;
  }

  public final ParameterSet getMetadata()
  {
    checkNotClosed();
    // Each call wraps the returned native handle in a fresh ParameterSet.
    ParameterSet out = new ParameterSet(NativeFunctions.getPartMetadata(nativeRef));
    keepAlive();
    return out;
  }

  public final ContentPackage getPackage()
  {
    checkNotClosed();
    ContentPackage out = NativeFunctions.getPartPackage(nativeRef);
    keepAlive();
    return out;
  }

  public final String getType()
  {
    checkNotClosed();
    String out = NativeFunctions.getPartType(nativeRef);
    keepAlive();
    return out;
  }

  public Rectangle getViewBox()
  {
    checkNotClosed();
    Rectangle out = NativeFunctions.getPartViewBox(nativeRef);
    keepAlive();
    return out;
  }

  public final boolean isClosed()
  {
    return nativeRef == 0;
  }

  public synchronized void keepAlive()
  {
  }

  public final void setMetadata(ParameterSet parameterSet)
  {
    checkNotClosed();
    // Both handles are checked before the native call and both objects kept alive after it, since
    // the call reads both.
    parameterSet.checkNotClosed();
    NativeFunctions.setPartMetadata(nativeRef, parameterSet.nativeRef);
    parameterSet.keepAlive();
    keepAlive();
  }

  /**
   * A wrapper for a native resource.
   */
  long nativeRef;
}
