/*
 * Sets a DeletionRequest builder's start time from a j$.time.Instant by first converting it to
 * java.time.Instant, then returns what setStart returns.
 */
package app.core;

import android.adservices.measurement.DeletionRequest;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class DeletionRequestHelper {
  public static DeletionRequest.Builder setStart(DeletionRequest.Builder $this,
      Instant start) {
    return $this.setStart(TimeConversions.convert(start));
  }
}
