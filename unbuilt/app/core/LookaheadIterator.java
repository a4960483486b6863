/*
 * Base for iterators that produce elements lazily: a subclass implements computeNext and calls
 * setReady with the next value or setDone at the end. hasNext and next run computeNext only when
 * no value is waiting; next hands out the waiting value and resets the state, so the following
 * call computes again.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LookaheadIterator implements Iterator, IteratorMarker {

  public Object nextValue;

  // 0 = not computed, 1 = value ready, 2 = done, 3 = computing (left in place if computeNext sets nothing)
  public int state;

  @Override
  public boolean hasNext() {
    int state = this.state;
    if (state != 0) {
      switch (state) {
        case 1:
          return true;
        case 2:
          return false;
        default:
          // State 3 here means the last computeNext set neither ready nor done, and hasNext
          // refuses to go on.
          throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
      }
    }
    return this.tryComputeNext();
  }

  @Override
  public Object next() {
    int state = this.state;

    if (state == 1) {
      this.state = 0;
      return this.nextValue;
    }

    if (state == 2 || !this.tryComputeNext()) {
      throw new NoSuchElementException();
    }
    this.state = 0;
    return this.nextValue;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  public abstract void computeNext();

  public final void setReady(Object value) {
    this.nextValue = value;
    this.state = 1;
  }

  public final boolean tryComputeNext() {
    this.state = 3;
    this.computeNext();
    return this.state == 1;
  }

  public final void setDone() {
    this.state = 2;
  }
}
