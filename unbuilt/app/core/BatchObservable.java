/*
 * Counts onCompleted calls atomically: each call subscribes its observer to source, and the call
 * that brings the counter to exactly count also connects source with consumer.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connects the source once the given number of observers have subscribed.
 */
public final class BatchObservable extends Observable {

  public final ExtendedObservable source;
  public final int count;
  public final ValueConsumer consumer;

  public final AtomicInteger completed;

  public BatchObservable(ExtendedObservable source, int count, ValueConsumer consumer) {
    this.source = source;
    this.count = count;
    this.consumer = consumer;

    completed = new AtomicInteger();
  }

  @Override public void onCompleted(Observer2 observer) {
    source.subscribe(observer);
    // Equality rather than >= means the connect happens once; with count at zero or below it never
    // happens.
    if (completed.incrementAndGet() == count) {
      source.connect(consumer);
    }
  }
}
