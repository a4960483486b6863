/*
 * Rebuilds the three navigation arguments for a position-details screen from a Bundle and keeps
 * them in an untyped map keyed by the bundle names. fromBundle checks account_id, code and
 * instrument_symbol in that order and throws IllegalArgumentException at the first one that is
 * missing or, for the two strings, null; it returns only when all three are present. The getters
 * read the map back with casts, and equals and hashCode compare the same three values.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PositionDetailsArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static PositionDetailsArgs fromBundle(@NonNull Bundle bundle) {
        PositionDetailsArgs args = new PositionDetailsArgs();
        // Setting the class loader lets the bundle unmarshal its contents with this app's classes.
        bundle.setClassLoader(PositionDetailsArgs.class.getClassLoader());
        if (bundle.containsKey("account_id")) {
            // The int is boxed here and getAccountId unboxes it, so getAccountId needs account_id
            // to have been stored.
            args.arguments.put("account_id", Integer.valueOf(bundle.getInt("account_id")));
            if (bundle.containsKey("code")) {
                String code = bundle.getString("code");
                if (code == null) {
                    throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
                }
                args.arguments.put("code", code);
                if (bundle.containsKey("instrument_symbol")) {
                    String instrumentSymbol = bundle.getString("instrument_symbol");
                    if (instrumentSymbol == null) {
                        throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
                    }
                    args.arguments.put("instrument_symbol", instrumentSymbol);
                    return args;
                }
                throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
    }

    public int getAccountId() {
        return ((Integer) this.arguments.get("account_id")).intValue();
    }

    public String getCode() {
        return (String) this.arguments.get("code");
    }

    public String getInstrumentSymbol() {
        return (String) this.arguments.get("instrument_symbol");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PositionDetailsArgs other = (PositionDetailsArgs) object;
        // Presence of each key is compared before its value, so an argument set on only one side
        // makes the objects unequal.
        if (this.arguments.containsKey("account_id") != other.arguments.containsKey("account_id") || getAccountId() != other.getAccountId() || this.arguments.containsKey("code") != other.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? other.getCode() != null : !getCode().equals(other.getCode())) {
            return false;
        }
        if (this.arguments.containsKey("instrument_symbol") != other.arguments.containsKey("instrument_symbol")) {
            return false;
        }
        if (getInstrumentSymbol() == null ? other.getInstrumentSymbol() != null : !getInstrumentSymbol().equals(other.getInstrumentSymbol())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A 31-based hash over the three values starting from 1; for accountId 5 and both strings
        // null it gives ((5 + 31) * 31 + 0) * 31 + 0 = 34596.
        return ((((getAccountId() + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31) + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
    }

    public String toString() {
        return "PositionDetailsFlowCoordinatorImplArgs{accountId=" + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
