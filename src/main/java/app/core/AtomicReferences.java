/*
 * Static helpers that read or write an AtomicReference's value by delegating straight to its get
 * and set.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferences {
  public static final <T> T getValue(AtomicReference<T> instance) {
    return instance.get();
  }

  public static final <T> void setValue(AtomicReference<T> instance, T newValue) {
    instance.set(newValue);
  }
}
