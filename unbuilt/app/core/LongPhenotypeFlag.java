package app.core;

import android.util.Log;

/**
 * Proxy for a Phenotype {@code Long} flag.
 */
public final class LongPhenotypeFlag extends FlagValue {

    /**
     * Constructs a reference to a {@code Long} flag.
     *
     * @param factory the associated flag factory
     * @param name    the flag name
     * @param defVal  the default flag value
     */
    public LongPhenotypeFlag(FlagsConfig factory, String name, Long defVal, boolean unused) {
        super(factory, name, defVal, true, null);
    }

    @Override
    public final Object castValue(Object o) {
        return parseLongValue(o);
    }

    /**
     * Accepts a Long or a decimal string; anything else, or an unparsable string, is logged and
     * yields null.
     */
    public final Long parseLongValue(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        } else if (obj instanceof String) {
            try {
                return Long.parseLong((String) obj);
            } catch (NumberFormatException unused) {

            }
        }

        Log.e("PhenotypeFlag", "Invalid long value for " + super.getName() + ": " + obj);
        return null;
    }
}
