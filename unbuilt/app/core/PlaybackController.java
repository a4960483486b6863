/*
 * Declares two playback controls: cancelling playback and seeking to a long position.
 */
package app.core;

public interface PlaybackController {
    void cancel();

    void seekTo(long position);
}
