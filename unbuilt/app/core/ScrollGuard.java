/*
 * Reports that scrolling is unavailable. applyOffset scrolls horizontally by the first argument
 * only and ignores both offsets.
 */
package app.core;

public class ScrollGuard {

    public boolean canScroll() {
        return false;
    }

    public void applyOffset(float computeScrollOffset, float offsetX, float offsetY, ScrollScope scrollScope) {
        scrollScope.scrollBy(computeScrollOffset, 0.0f);
    }

}
