package app.core;

/**
 * Receives the steps of a fling or bounds animation, in pixels.
 */
public interface ScrollListener {
    void onScrollStep(int dX);

    void onScrollJump(int delta);

    void onScrollEnd();
}
