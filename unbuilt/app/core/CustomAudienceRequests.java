/*
 * Static factory that returns a fresh, unconfigured Android JoinCustomAudienceRequest.Builder on
 * each call.
 */
package app.core;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class CustomAudienceRequests {
   public static JoinCustomAudienceRequest.Builder newBuilder() {
      return new JoinCustomAudienceRequest.Builder();
   }
}
