/*
 * Keeps listeners in insertion order, guarded by this object's lock. forEach takes a snapshot with
 * toArray under the lock and then calls each listener outside it, so listeners added or removed
 * during dispatch do not change the current pass.
 */
package com.evtatec.iink;

import java.util.ArrayList;

class ListenerList<T> {
  public interface Consumer<T> {
    public void accept(T listener);
  }

  public ListenerList() {
  }

  public final synchronized void add(T listener) {
    if (listener == null) {
      throw new IllegalArgumentException("`listener` is null");
    }
    listeners.add(listener);
  }

  @SuppressWarnings("unchecked")
  public final void forEach(Consumer<T> fn) {
    T[] listenedArray = toArray();
    for (T l : listenedArray) {
      fn.accept(l);
    }
  }

  /**
   * Matches by identity rather than equals and removes only the first match; a listener that is
   * not present is ignored.
   */
  public final synchronized void remove(T listener) {
    if (listener == null) {
      throw new IllegalArgumentException("`listener` is null");
    }
    int size = listeners.size();
    for (int i = 0; i < size; ++i) {
      if (listeners.get(i) == listener) {
        listeners.remove(i);
        break;
      }
    }
  }

  @SuppressWarnings("unchecked")
  public final synchronized T[] toArray() {
    return (T[]) listeners.toArray();
  }

  private final ArrayList<T> listeners = new ArrayList<>();
}
