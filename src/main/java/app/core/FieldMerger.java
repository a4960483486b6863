package app.core;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

/**
 * Field helpers for transfer-object deltas, always called as (base value, own value).
 * delta builds the value a field takes in a delta of this object against base (markIncomplete);
 * merge gives the value a field takes when a received delta is applied over base (diff).
 * A delta carries every field in full, so merging keeps the received value; a nested object that
 * itself arrived incomplete is first completed against its base.
 */
public final class FieldMerger {
    private FieldMerger() {
    }

    public static boolean delta(boolean base, boolean value) {
        return value;
    }

    public static int delta(int base, int value) {
        return value;
    }

    public static long delta(long base, long value) {
        return value;
    }

    public static double delta(double base, double value) {
        return value;
    }

    public static <T> T delta(T base, T value) {
        return value;
    }

    public static boolean merge(boolean base, boolean value) {
        return value;
    }

    public static int merge(int base, int value) {
        return value;
    }

    public static long merge(long base, long value) {
        return value;
    }

    public static double merge(double base, double value) {
        return value;
    }

    public static <T> T merge(T base, T value) {
        if (value instanceof BaseTransferObject && base != null && base.getClass() == value.getClass()
                && ((BaseTransferObject) value).incomplete) {
            ((BaseTransferObject) value).setParent((NodeHandle) base);
        }
        return value;
    }
}
