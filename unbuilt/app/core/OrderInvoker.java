/*
 * A Kotlin Function0 whose invoke calls OrderProcessor.Listener.process with the stored listener
 * and processor as its arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class OrderInvoker implements Function0 {

  public final OrderProcessor processor;

  public final OrderProcessor.Listener listener;

  public OrderInvoker(OrderProcessor.Listener listener, OrderProcessor orderEntry) {
    this.listener = listener;
    this.processor = orderEntry;
  }

  @Override
  public Object invoke() {
    return ((OrderProcessor.Listener) null).process(listener, processor);
  }
}
