/*
 * Wraps a native content-block handle, a node reachable through getParent and getChildren,
 * exposing its id, type, attributes and rendering id. Each getter checks the handle is open, calls
 * the native function, then calls keepAlive. keepAlive keeps the object reachable until that call
 * has returned. close zeroes the handle before destroying it, and finalize destroys any handle
 * still open.
 */
package com.evtatec.iink;

public class ContentBlock extends ContentSelection
{

  // Don't forget to call keepAlive() before returning after each native operation

  public final String toString()
  {
    String out = getClass().getSimpleName() + " ";
    out += isClosed() ? "closed" : NativeFunctions.contentBlockToString(nativeRef);
    keepAlive();
    return out;
  }

  public ContentBlock(long ref)
  {
    super(ref);
  }

  public final void checkNotClosed()
  {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  @Override
  public final void close()
  {
    if (nativeRef != 0)
    {
      long tmp = nativeRef;
      // Zeroing first means a second close, or a later finalize, sees 0 and skips destroying the
      // handle again.
      nativeRef = 0;
      NativeFunctions.destroyContentBlock(tmp);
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
      NativeFunctions.destroyContentBlock(nativeRef);
      nativeRef = 0;
    }
  }

  public final String getAttributes()
  {
    checkNotClosed();
    String out = NativeFunctions.contentBlockGetAttributes(nativeRef);
    keepAlive();
    return out;
  }

  public final ContentBlock[] getChildren()
  {
    checkNotClosed();
    // Children are fetched one at a time by index; a count of 0 yields an empty array, not null.
    int childCount = NativeFunctions.contentBlockGetChildCount(nativeRef);
    ContentBlock[] out = new ContentBlock[childCount];
    for (int i = 0; i < childCount; ++i)
    {
      out[i] = NativeFunctions.contentBlockGetChildAt(nativeRef, i);
    }
    keepAlive();
    return out;
  }

  public final String getId()
  {
    checkNotClosed();
    String out = NativeFunctions.contentBlockGetId(nativeRef);
    keepAlive();
    return out;
  }

  public final ContentBlock getParent()
  {
    checkNotClosed();
    ContentBlock out = NativeFunctions.contentBlockGetParent(nativeRef);
    keepAlive();
    return out;
  }

  public final String getRenderingId()
  {
    checkNotClosed();
    String out = NativeFunctions.contentBlockGetRenderingId(nativeRef);
    keepAlive();
    return out;
  }

  public final String getType()
  {
    checkNotClosed();
    String out = NativeFunctions.contentBlockGetType(nativeRef);
    keepAlive();
    return out;
  }

  @Override
  public final boolean isClosed()
  {
    return nativeRef == 0;
  }

  /**
   * Empty but synchronized: calling it after native use keeps this object reachable, so finalize
   * cannot free the handle mid-call, and finalize's empty synchronized block waits for it.
   */
  @Override
  public synchronized void keepAlive()
  {
  }
}
