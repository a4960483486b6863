/*
 * Chart update carrying one flag that says whether position indicators are available. Equality,
 * hash and text are computed by static helpers that take the raw boolean, and the instance methods
 * pass their field to them.
 */
package app.core;

import com.fenvetro.aurora.mobile.common.feature.chart.ChartUpdate;

public final class PositionIndicatorsAvailability implements ChartUpdate {
    public final boolean isAvailable;

    public PositionIndicatorsAvailability(boolean isAvailable)
    {
        this.isAvailable = isAvailable;
    }

    public static final PositionIndicatorsAvailability of(boolean isAvailable)
    {
        return new PositionIndicatorsAvailability(isAvailable);
    }

    /**
     * Returns the flag unchanged; no check is applied.
     */
    public static boolean constructorImpl(boolean isAvailable)
    {
        return isAvailable;
    }

    public static boolean equalsImpl(boolean isAvailable, Object other)
    {
        if (!(other instanceof PositionIndicatorsAvailability)) {
            return false;
        }
        // Equal only to another instance of this class with the same flag; for example, of(true)
        // equals of(true) but not of(false) or a plain Boolean true.
        return isAvailable == ((PositionIndicatorsAvailability) other).unboxImpl();
    }

    public static int hashCodeImpl(boolean isAvailable)
    {
        return Boolean.hashCode(isAvailable);
    }

    public static String toStringImpl(boolean isAvailable)
    {
        return "PositionIndicatorsAvailabilityUpdate(isAvailable=" + isAvailable + ")";
    }

    @Override
    public boolean equals(Object other)
    {
        return equalsImpl(this.isAvailable, other);
    }

    public final boolean unboxImpl()
    {
        return this.isAvailable;
    }

    @Override
    public int hashCode()
    {
        return hashCodeImpl(this.isAvailable);
    }

    @Override
    public String toString() {
        return toStringImpl(this.isAvailable);
    }
}
