/*
 * Immutable holder of one millisecond timestamp, exposed both as a public field and through a
 * getter.
 */
package app.core;

public final class TimestampHolder {
  public final long timestampMillis;

  public TimestampHolder(long timestampMillis) {
    this.timestampMillis = timestampMillis;
  }

  public final long getTimestampMillis() {
    return timestampMillis;
  }
}
