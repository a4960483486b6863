/*
 * Holds the three string navigation arguments for an order details screen, orderId, orderGroupId
 * and instrument_symbol, in a map keyed by their bundle names. fromBundle builds a filled
 * instance: it checks the keys in that order and throws IllegalArgumentException at the first one
 * that is missing or null, so any instance it returns holds all three. The getters read the map
 * back, and equals, hashCode and toString work over the same three values.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OrderDetailsFragmentArgs implements NavArgs {
    public final HashMap values;

    /**
     * Leaves the map empty, so every getter returns null; only fromBundle fills the map.
     */
    public OrderDetailsFragmentArgs() {
        this.values = new HashMap();
    }

    @NonNull
    public static OrderDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        OrderDetailsFragmentArgs __result = new OrderDetailsFragmentArgs();
        // Sets the loader the bundle uses to unparcel its contents before any value is read.
        bundle.setClassLoader(OrderDetailsFragmentArgs.class.getClassLoader());
        // Keys are checked in the order orderId, orderGroupId, instrument_symbol, so a bundle
        // lacking several of them reports only the first.
        if (bundle.containsKey("orderId")) {
            String orderId;
            orderId = bundle.getString("orderId");
            // A key that is present but holds null fails with a different message from a missing
            // key.
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            } else {
                __result.values.put("orderId", orderId);
                if (bundle.containsKey("orderGroupId")) {
                    String orderGroupId;
                    orderGroupId = bundle.getString("orderGroupId");
                    if (orderGroupId == null) {
                        throw new IllegalArgumentException("Argument \"orderGroupId\" is marked as non-null but was passed a null value.");
                    } else {
                        __result.values.put("orderGroupId", orderGroupId);
                        if (bundle.containsKey("instrument_symbol")) {
                            String instrumentSymbol;
                            instrumentSymbol = bundle.getString("instrument_symbol");
                            if (instrumentSymbol == null) {
                                throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
                            } else {
                                __result.values.put("instrument_symbol", instrumentSymbol);
                                return __result;
                            }
                        } else {
                            throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"orderGroupId\" is missing and does not have an android:defaultValue");
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }
    }

    public String getInstrumentSymbol() {
        return (String) this.values.get("instrument_symbol");
    }

    public String getOrderGroupId() {
        return (String) this.values.get("orderGroupId");
    }

    public String getOrderId() {
        return (String) this.values.get("orderId");
    }

    @Override
    public boolean equals(Object object) {
        // Requires exactly the same class. For each of the three keys, both maps must then agree
        // on whether the key is present and on its value, with two nulls counting as equal.
        if (this == object) {
            return true;
        } else {
            if (object != null) {
                if (this.getClass() == object.getClass()) {
                    OrderDetailsFragmentArgs __otherArgs = (OrderDetailsFragmentArgs) object;
                    if (this.values.containsKey("orderId") != __otherArgs.values.containsKey("orderId")) {
                        return false;
                    } else {
                        if (this.getOrderId() != null ? !this.getOrderId().equals(__otherArgs.getOrderId()) : __otherArgs.getOrderId() != null) {
                            return false;
                        } else if (this.values.containsKey("orderGroupId") != __otherArgs.values.containsKey("orderGroupId")) {
                            return false;
                        } else {
                            if (this.getOrderGroupId() != null ? !this.getOrderGroupId().equals(__otherArgs.getOrderGroupId()) : __otherArgs.getOrderGroupId() != null) {
                                return false;
                            } else if (this.values.containsKey("instrument_symbol") != __otherArgs.values.containsKey("instrument_symbol")) {
                                return false;
                            } else {
                                if (this.getInstrumentSymbol() != null ? !this.getInstrumentSymbol().equals(__otherArgs.getInstrumentSymbol()) : __otherArgs.getInstrumentSymbol() != null) {
                                    return false;
                                }
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the three values with the usual 31 multiplier, counting null as 0, so equal
        // instances hash alike. An empty instance hashes to 31*31*31 = 29791.
        int result = 1;
        result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
        result = 31 * result + (getOrderGroupId() != null ? getOrderGroupId().hashCode() : 0);
        result = 31 * result + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label printed here is OrderDetailsFlowCoordinatorImplArgs, not this class's name.
        return "OrderDetailsFlowCoordinatorImplArgs{"
                + "orderId=" + getOrderId()
                + ", orderGroupId=" + getOrderGroupId()
                + ", instrumentSymbol=" + getInstrumentSymbol()
                + "}";
    }

}
