package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments, keyed by the same names as in the Bundle.
 */
public class PositionCloseByFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public PositionCloseByFragmentArgs() {
    }

    /**
     * All three keys are required. Code and instrument_symbol must also be non-null, or an
     * IllegalArgumentException is thrown.
     */
    @NonNull
    public static PositionCloseByFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PositionCloseByFragmentArgs positionCloseByFragmentArgs = new PositionCloseByFragmentArgs();
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(PositionCloseByFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("account_id")) {
            throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
        } else {
            positionCloseByFragmentArgs.arguments.put("account_id", Integer.valueOf(bundle.getInt("account_id")));
            if (!bundle.containsKey("code")) {
                throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
            } else {
                String string = bundle.getString("code");
                if (string == null) {
                    throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
                } else {
                    positionCloseByFragmentArgs.arguments.put("code", string);
                    if (!bundle.containsKey("instrument_symbol")) {
                        throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
                    } else {
                        String string2 = bundle.getString("instrument_symbol");
                        if (string2 == null) {
                            throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
                        } else {
                            positionCloseByFragmentArgs.arguments.put("instrument_symbol", string2);
                            return positionCloseByFragmentArgs;
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws if account_id is absent, which can only happen on an instance built without
     * fromBundle.
     */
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
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PositionCloseByFragmentArgs positionCloseByFragmentArgs = (PositionCloseByFragmentArgs) obj;
        // The presence of each key is compared before its value, so a key present in one object
        // and absent in the other is unequal.
        if (this.arguments.containsKey("account_id") != positionCloseByFragmentArgs.arguments.containsKey("account_id") || getAccountId() != positionCloseByFragmentArgs.getAccountId() || this.arguments.containsKey("code") != positionCloseByFragmentArgs.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? positionCloseByFragmentArgs.getCode() != null : !getCode().equals(positionCloseByFragmentArgs.getCode())) {
            return false;
        }
        if (this.arguments.containsKey("instrument_symbol") != positionCloseByFragmentArgs.arguments.containsKey("instrument_symbol")) {
            return false;
        }
        if (getInstrumentSymbol() != null) {
            z = getInstrumentSymbol().equals(positionCloseByFragmentArgs.getInstrumentSymbol());
        } else if (positionCloseByFragmentArgs.getInstrumentSymbol() != null) {
            z = false;
        }
        return z;
    }

    /**
     * Here i is still 0 when it is added to hashCode. Only the last line adds the instrument
     * symbol hash.
     */
    @Override
    public int hashCode() {
        int accountId = (getAccountId() + 31) * 31;
        int i = 0;
        int hashCode = ((accountId + (getCode() != null ? getCode().hashCode() : 0)) * 31) + i;
        if (getInstrumentSymbol() != null) {
            i = getInstrumentSymbol().hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "PositionCloseByFragmentArgs{accountId=" + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
