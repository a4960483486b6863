/*
 * Callback for a received-count progress value and a Watchlist result.
 */
package app.core;

public interface ValueCallback {
  void onProgress(long received);

  void onResult(Watchlist watchlist);
}
