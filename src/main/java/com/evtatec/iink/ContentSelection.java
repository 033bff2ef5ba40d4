package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.util.EnumSet;

/**
 * Base wrapper for a native selection handle; ContentBlock extends it and overrides the lifecycle
 * methods with the same contract.
 */
public class ContentSelection
  implements AutoCloseable
{

  // Don't forget to call keepAlive() before returning after each native operation

  public String toString()
  {
    String out = getClass().getSimpleName() + " ";
    out += isClosed() ? "closed" : NativeFunctions.contentSelectionToString(nativeRef);
    keepAlive();
    return out;
  }

  public ContentSelection(long ref)
  {
    nativeRef = ref;
  }

  /**
   * This method throws an IllegalStateException if the object is closed.
   */
  public void checkNotClosed()
  {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  /**
   * Closes the object.
   */
  public void close()
  {
    if (nativeRef != 0)
    {
      long tmp = nativeRef;
      // Zeroed before destroyContentSelection, so close can be repeated and finalize skips an
      // already freed handle.
      nativeRef = 0;
      NativeFunctions.destroyContentSelection(tmp);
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
      NativeFunctions.destroyContentSelection(nativeRef);
      nativeRef = 0;
    }
  }

  /**
   * Gets the selection box.
   *
   * @return The box.
   */
  public Rectangle getBox()
  {
    checkNotClosed();
    Rectangle out = NativeFunctions.contentSelectionGetBox(nativeRef);
    keepAlive();
    return out;
  }

  /**
   * Gets the conversion states.
   *
   * @return The conversion state.
   */
  public EnumSet<ConversionState> getConversionState()
  {
    checkNotClosed();
    // Native code returns a bit mask with bit n set for the constant with ordinal n; if
    // HANDWRITING has ordinal 0, the value 5 means ordinals 0 and 2.
    int states = NativeFunctions.contentSelectionGetConversionState(nativeRef);
    // An empty set is returned when no known bit is set; unknown bits are ignored.
    EnumSet<ConversionState> out = EnumSet.noneOf(ConversionState.class);
    if ((states & (1 << ConversionState.HANDWRITING.ordinal())) != 0)
      out.add(ConversionState.HANDWRITING);
    if ((states & (1 << ConversionState.DIGITAL_PUBLISH.ordinal())) != 0)
      out.add(ConversionState.DIGITAL_PUBLISH);
    if ((states & (1 << ConversionState.DIGITAL_EDIT.ordinal())) != 0)
      out.add(ConversionState.DIGITAL_EDIT);
    keepAlive();
    return out;
  }

  /**
   * Gets the related part.
   *
   * @return The related part.
   */
  public ContentPart getPart()
  {
    checkNotClosed();
    ContentPart out = NativeFunctions.contentSelectionGetPart(nativeRef);
    keepAlive();
    return out;
  }

  /**
   * To know if the object is closed.
   *
   * @return true if the object is closed.
   */
  public boolean isClosed()
  {
    return nativeRef == 0;
  }

  /**
   * Gets the validity of the object.
   *
   * @return true if the object is valid.
   */
  public boolean isValid()
  {
    // A closed selection throws here rather than reporting false; false comes only from native
    // code for an open handle.
    checkNotClosed();
    boolean out = NativeFunctions.contentSelectionIsValid(nativeRef);
    keepAlive();
    return out;
  }

  public synchronized void keepAlive()
  {
  }

  /**
   * A wrapper for a native resource.
   */
  long nativeRef;
}
