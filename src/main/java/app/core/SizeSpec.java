/*
 * Immutable holder of a count and a float range; the constructor takes count, min, max.
 */
package app.core;

public class SizeSpec {
    public final int count;
    public final float maxValue;
    public final float minValue;

    public SizeSpec(int count, float minValue, float maxValue) {
        this.count = count;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
