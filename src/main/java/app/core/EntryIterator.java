/*
 * Wraps another iterator and casts each element to Map.Entry, reading its value once before
 * returning it; hasNext and remove pass straight through. An element that is not a Map.Entry makes
 * next throw ClassCastException.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public class EntryIterator implements Iterator {

  public Iterator delegate;

  public EntryIterator(Iterator delegate) {
    this.delegate = delegate;
  }

  @Override
  public Map.Entry next() {
    Map.Entry next = (Map.Entry) delegate.next();
    next.getValue();
    return next;
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public void remove() {
    delegate.remove();
  }
}
