package com.evtatec.iink;

/**
 * Class to manipulate item identifiers.
 *
 */
@SuppressWarnings("unused")
public class ItemIdHelper implements AutoCloseable {
  /**
   * Holding the engine and editor keeps both Java objects reachable for as long as this helper is.
   */
  private final Engine engine;
  private final OffscreenEditor offscreenEditor;
  long nativeRef;

  public ItemIdHelper(Engine engine, OffscreenEditor offscreenEditor) {
    this.engine = engine;
    this.offscreenEditor = offscreenEditor;
    // The handles are read as they are, with no closed check, so the caller must pass an open
    // engine and editor.
    nativeRef = NativeFunctions.createItemIdHelper(engine.nativeRef, offscreenEditor.nativeRef);
  }

  private void checkNotClosed() {
    if (nativeRef == 0) {
      throw new IllegalStateException(getClass().getName() + " closed");
    }
  }

  /**
   * Closes the ItemIdHelper and releases underlying resources.
   */
  @Override
  public final void close() {
    long nativeItemHelper = nativeRef;
    if (nativeItemHelper != 0) {
      // The field is zeroed before the native destroy, so repeated close() calls and a later
      // finalize() do nothing.
      nativeRef = 0;
      NativeFunctions.destroyItemIdHelper(nativeItemHelper);
    }

    keepAlive();
  }

  /**
   * Combines two sets of item identifiers.
   *
   * @param identifiers1 The first set of item identifiers.
   * @param identifiers2 The second set of item identifiers.
   * @param action       The combination action to apply.
   * @return The combined identifiers
   */
  public final String[] combine(String[] identifiers1, String[] identifiers2,
                                ItemIdCombinationModifier action) {
    checkNotClosed();
    if (identifiers1 == null || identifiers2 == null)
      throw new NullPointerException("Item ids arrays are required");
    if (action == null)
      throw new NullPointerException("Item id combination modifier is required");

    // The combination action is passed as its ordinal, so the order of ItemIdCombinationModifier
    // constants is significant.
    String[] itemIds = NativeFunctions.itemIdHelperCombine(nativeRef, identifiers1, identifiers2, action.ordinal());

    keepAlive();
    return itemIds;
  }

  /**
   * Releases the underlying resources for this ItemIdHelper prior to garbage collection.
   */
  @Override
  public void finalize() {
    // This locks the same monitor as keepAlive, so a keepAlive call in progress finishes before
    // the helper is destroyed.
    synchronized (this) {
      long nativeItemHelper = nativeRef;
      if (nativeItemHelper != 0) {
        NativeFunctions.destroyItemIdHelper(nativeItemHelper);
        nativeRef = 0;
      }
    }
  }

  /**
   * Gets the full item identifier for a partial item identifier.
   *
   * @param partialItemId The partial item identifier.
   * @return The full item identifier.
   */
  public final String getFullItemId(String partialItemId) {
    checkNotClosed();
    if (partialItemId == null)
      throw new NullPointerException("Partial item id is required");

    String itemId = NativeFunctions.itemIdHelperGetFullItemId(nativeRef, partialItemId);

    keepAlive();
    return itemId;
  }

  /**
   * Gets the identifiers of all the items that belong to the specific block.
   *
   * @return The list of item identifiers referring to items belonging to the specified block.
   */
  public final String[] getItemsByBlockId(String blockId) {
    checkNotClosed();

    // blockId is passed through as given, null included.
    String[] itemIds = NativeFunctions.itemIdHelperGetItemsByBlockId(nativeRef, blockId);

    keepAlive();
    return itemIds;
  }

  /**
   * Gets the list of pointer events that composed a drawn item.
   *
   * @param itemId Item identifier associated to an item.
   * @return An array of {@link PointerEvent}
   */
  public final PointerEvent[] getPointsForItemId(String itemId) {
    checkNotClosed();
    if (itemId == null)
      throw new NullPointerException("Item id is required");

    PointerEvent[] events = NativeFunctions.itemIdHelperGetPointsForItemId(nativeRef, itemId);

    keepAlive();
    return events;
  }

  /**
   * Returns the closed status of the ItemIdHelper.
   *
   * @return A boolean, true if the ItemIdHelper is closed, false otherwise.
   */
  public final boolean isClosed() {
    return nativeRef == 0;
  }

  /**
   * Verifies if an identifier refers to an empty block, or item.
   *
   * @param identifier The block or item identifier.
   * @return True if the block or item identified does not contain any item, false otherwise.
   */
  public final boolean isEmpty(String identifier) {
    checkNotClosed();

    // identifier is passed through as given, null included.
    boolean b = NativeFunctions.itemIdHelperIsEmpty(nativeRef, identifier);

    keepAlive();
    return b;
  }

  /**
   * Gets if the item identifier represents a partial item identifier.
   *
   * @param identifier The item identifier to test.
   * @return true if the item identifier represents a partial item identifier.
   */
  public final boolean isPartialItem(String identifier) {
    checkNotClosed();
    if (identifier == null)
      throw new NullPointerException("Item id is required");

    boolean b = NativeFunctions.itemIdHelperIsPartialItem(nativeRef, identifier);

    keepAlive();
    return b;
  }

  /**
   * Synchronizes on this object so that it stays reachable until this point.
   */
  public synchronized void keepAlive() {
  }

  /**
   * Converts item identifiers to their canonical form.
   *
   * @param itemIds The partial or full item identifiers.
   * @return The canonical item identifiers.
   */
  public final String[] toCanonicalItemIds(String[] itemIds) {
    checkNotClosed();
    if (itemIds == null)
      throw new NullPointerException("Item ids is required");

    String[] result = NativeFunctions.itemIdHelperToCanonicalItemIds(nativeRef, itemIds);

    keepAlive();
    return result;
  }
}
