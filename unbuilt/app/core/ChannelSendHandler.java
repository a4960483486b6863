package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferedChannel;

/**
 * Forwards the callback arguments, together with the stored element and channel, to {@link BufferedChannel}.
 */
public final class ChannelSendHandler implements ComposableSlot {
  public final BufferedChannel channel;

  public final Object element;

  /**
   * The waiter argument is accepted but not stored.
   */
  public ChannelSendHandler(Object element, BufferedChannel channel, ChannelWaiter waiter) {
    this.element = element;

    this.channel = channel;
  }

  @Override
  public final Object invoke(Object cause, Object value, Object context) {
    // The undelivered element and its channel are passed along with the callback's cause, value
    // and context. The null fills an unused slot.
    return BufferedChannel.c(element, this.channel, null, (Throwable) cause, value, (CoroutineContext) context);
  }
}
