/*
 * Holds three navigation arguments, account_id, code and instrument_symbol, in a HashMap.
 * fromBundle reads them in that fixed order and requires each key to be present and each string to
 * be non-null. It throws IllegalArgumentException for the first argument that fails these checks.
 * The getters cast the stored map values back to their types, and equals, hashCode and toString
 * are all built on these three values.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NetPositionDetailsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static NetPositionDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NetPositionDetailsFragmentArgs args = new NetPositionDetailsFragmentArgs();
        // Setting the class loader before any read lets any parcelable values inside the bundle be
        // resolved with this class's loader.
        bundle.setClassLoader(NetPositionDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("account_id")) {
            // The int is stored boxed as an Integer, and getAccountId unboxes it again.
            args.arguments.put("account_id", Integer.valueOf(bundle.getInt("account_id")));
            if (bundle.containsKey("code")) {
                String code = bundle.getString("code");
                if (code != null) {
                    args.arguments.put("code", code);
                    if (bundle.containsKey("instrument_symbol")) {
                        String instrumentSymbol = bundle.getString("instrument_symbol");
                        if (instrumentSymbol != null) {
                            args.arguments.put("instrument_symbol", instrumentSymbol);
                            return args;
                        }
                        throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
        }
        // Because the checks are nested, a bundle missing all three keys reports only account_id.
        // A bundle that has account_id but lacks both other keys reports code.
        throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
    }

    public int getAccountId() {
        // This requires account_id in the map, which fromBundle always sets. On an instance built
        // with the plain constructor, unboxing the null entry throws NullPointerException, and so
        // do equals, hashCode and toString, which all call this getter.
        return ((Integer) this.arguments.get("account_id")).intValue();
    }

    public String getCode() {
        return (String) this.arguments.get("code");
    }

    public String getInstrumentSymbol() {
        return (String) this.arguments.get("instrument_symbol");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NetPositionDetailsFragmentArgs other = (NetPositionDetailsFragmentArgs) object;
        // For each key, presence is compared first, then the value. String values are compared
        // null-aware, so two null codes count as equal.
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

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier hash seeded with 1. For account 5 with a null code and a
        // null symbol: 5+31=36, 36*31+0=1116, 1116*31+0=34596.
        int accountId = getAccountId() + 31;
        int codeHash = 0;
        if (getCode() != null) {
            codeHash = getCode().hashCode();
        }
        int accountAndCodeHash = (accountId * 31) + codeHash;
        int symbolHash = 0;
        if (getInstrumentSymbol() != null) {
            symbolHash = getInstrumentSymbol().hashCode();
        }
        return accountAndCodeHash * 31 + symbolHash;
    }

    @Override
    public String toString() {
        return "NetPositionDetailsFragmentArgs{accountId=" + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
