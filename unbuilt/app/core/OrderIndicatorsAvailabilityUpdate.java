/*
 * Value-style chart update holding one boolean. Equality, hash and text form are computed by
 * static *Impl helpers that take the raw boolean, and the instance overrides only pass the field
 * to them.
 */
package app.core;

import com.fenvetro.aurora.mobile.common.feature.chart.ChartUpdate;

/** Update event indicating availability of order indicators. */
public final class OrderIndicatorsAvailabilityUpdate implements ChartUpdate {

    /**
     * Example: true gives "OrderIndicatorsAvailabilityUpdate(isAvailable=true)".
     */
    public static String toStringImpl(boolean z) {
        return "OrderIndicatorsAvailabilityUpdate(isAvailable=" + z + ")";
    }

    public final boolean available;

    public OrderIndicatorsAvailabilityUpdate(boolean available) {
        this.available = available;
    }

    public static final OrderIndicatorsAvailabilityUpdate of(boolean isAvailable) {
        return new OrderIndicatorsAvailabilityUpdate(isAvailable);
    }

    /**
     * Returns its argument unchanged.
     */
    public static boolean unwrap(boolean isAvailable) {
        return isAvailable;
    }

    /**
     * True only for another instance of this class with the same flag; null and other types give
     * false.
     */
    public static boolean equalsImpl(boolean isAvailable, Object obj) {
        if (!(obj instanceof OrderIndicatorsAvailabilityUpdate)) {
            return false;
        }
        return isAvailable == ((OrderIndicatorsAvailabilityUpdate) obj).getAvailable();
    }

    public static int hashCodeImpl(boolean isAvailable) {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isAvailable);
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.available, obj);
    }

    public final boolean getAvailable() {
        return available;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.available);
    }

    @Override
    public String toString() {
        return toStringImpl(this.available);
    }
}
