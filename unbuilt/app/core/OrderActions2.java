/*
 * Groups cancelled, failure, pending and success event streams, plus a reset.
 */
package app.core;

public interface OrderActions2 {
  EventStream getCancelled();

  EventStream getFailure();

  EventStream getPending();

  EventStream getSuccess();

  void reset();
}
