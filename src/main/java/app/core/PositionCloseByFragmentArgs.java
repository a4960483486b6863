/*
 * NavArgs holding an account id, a code and an instrument symbol, read from a Bundle into a map
 * keyed by argument name. fromBundle checks account_id, code and instrument_symbol in that order
 * and throws IllegalArgumentException at the first one that is missing or, for the two strings,
 * null. The getters cast map entries back to their types, and equals, hashCode and toString are
 * built from those getter values.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PositionCloseByFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle; after the no-arg constructor the map is empty and getAccountId
     * has no entry to unbox.
     */
    public final HashMap arguments = new HashMap();

    public PositionCloseByFragmentArgs() {
    }

    @NonNull
    public static PositionCloseByFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PositionCloseByFragmentArgs args = new PositionCloseByFragmentArgs();
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this class's loader.
        bundle.setClassLoader(PositionCloseByFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("account_id")) {
            throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
        } else {
            // account_id is read as an int and boxed, because the map stores objects.
            args.arguments.put("account_id", Integer.valueOf(bundle.getInt("account_id")));
            if (!bundle.containsKey("code")) {
                throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
            } else {
                String code = bundle.getString("code");
                if (code == null) {
                    throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
                } else {
                    args.arguments.put("code", code);
                    if (!bundle.containsKey("instrument_symbol")) {
                        throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
                    } else {
                        String instrumentSymbol = bundle.getString("instrument_symbol");
                        if (instrumentSymbol == null) {
                            throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
                        } else {
                            args.arguments.put("instrument_symbol", instrumentSymbol);
                            return args;
                        }
                    }
                }
            }
        }
    }

    public int getAccountId() {
        return ((Integer) this.arguments.get("account_id")).intValue();
    }

    @NonNull
    public String getCode() {
        return (String) this.arguments.get("code");
    }

    @NonNull
    public String getInstrumentSymbol() {
        return (String) this.arguments.get("instrument_symbol");
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PositionCloseByFragmentArgs other = (PositionCloseByFragmentArgs) object;
        // Key presence and the account id are compared before code, so differing ids return false
        // without any string comparison.
        if (this.arguments.containsKey("account_id") != other.arguments.containsKey("account_id") || getAccountId() != other.getAccountId() || this.arguments.containsKey("code") != other.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? other.getCode() != null : !getCode().equals(other.getCode())) {
            return false;
        }
        if (this.arguments.containsKey("instrument_symbol") != other.arguments.containsKey("instrument_symbol")) {
            return false;
        }
        // Two null symbols count as equal.
        if (getInstrumentSymbol() != null) {
            equal = getInstrumentSymbol().equals(other.getInstrumentSymbol());
        } else if (other.getInstrumentSymbol() != null) {
            equal = false;
        }
        return equal;
    }

    /**
     * Here symbolHash is still 0 when it is added to hashCode. Only the last line adds the
     * instrument symbol hash.
     */
    @Override
    public int hashCode() {
        // For account id 1, a null code and symbol "A": (1+31)*31 = 992, then 992*31 = 30752, and
        // adding "A".hashCode() 65 gives 30817.
        int accountId = (getAccountId() + 31) * 31;
        int symbolHash = 0;
        int hashCode = ((accountId + (getCode() != null ? getCode().hashCode() : 0)) * 31) + symbolHash;
        if (getInstrumentSymbol() != null) {
            symbolHash = getInstrumentSymbol().hashCode();
        }
        return hashCode + symbolHash;
    }

    @Override
    public String toString() {
        return "PositionCloseByFragmentArgs{accountId=" + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
