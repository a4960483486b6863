/*
 * Builds Navigation component directions for the trading screens. Parameterless actions become
 * ActionOnlyNavDirections that hold only an action id, while the detail and studies screens get
 * their own NavDirections classes that carry arguments. Each argument class validates its inputs
 * in the constructor, keeps them in a HashMap under the exact keys the destination reads, and
 * copies them into a fresh Bundle in getArguments when navigation happens. Equality, hashing and
 * toString work by value over the arguments plus the action id, so two directions built from the
 * same inputs compare equal even though every factory call returns a new object.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class NavActions {
    public static NavDirections toDashboard() {
        // ActionOnlyNavDirections carries the id with an empty argument Bundle, so the destination
        // receives no arguments from this call.
        return new ActionOnlyNavDirections(NavigationIds.actionToDashboard);
    }

    public static NavDirections toWatchlist() {
        return new ActionOnlyNavDirections(NavigationIds.actionToWatchlist);
    }

    public static NavDirections toOrders() {
        return new ActionOnlyNavDirections(NavigationIds.actionToOrders);
    }

    public static NavDirections toPortfolio() {
        return new ActionOnlyNavDirections(NavigationIds.actionToPortfolio);
    }

    /**
     * Delegates to the constructor, which throws IllegalArgumentException if code or
     * instrumentSymbol is null; accountId is stored boxed and may be any int.
     */
    public static NetPositionDetailsDirections toNetPositionDetails(int accountId, String code, String instrumentSymbol) {
        return new NetPositionDetailsDirections(accountId, code, instrumentSymbol);
    }

    /**
     * All three strings are required; a null one throws IllegalArgumentException before any object
     * is returned.
     */
    public static OrderDetailsDirections toOrderDetails(String orderId, String orderGroupId, String instrumentSymbol) {
        return new OrderDetailsDirections(orderId, orderGroupId, instrumentSymbol);
    }

    public static NavDirections toAlerts() {
        return new ActionOnlyNavDirections(NavigationIds.actionToAlerts);
    }

    /**
     * Takes the same arguments and uses the same Bundle keys as toNetPositionDetails; only the
     * action id in the returned directions differs.
     */
    public static PositionDetailsDirections toPositionDetails(int accountId, String code, String instrumentSymbol) {
        return new PositionDetailsDirections(accountId, code, instrumentSymbol);
    }

    public static StudiesListDirections toStudiesList(@NonNull String symbol) {
        return new StudiesListDirections(symbol);
    }

    public static NavDirections openOrderEditor() {
        return new ActionOnlyNavDirections(NavigationIds.actionOpenOrderEditor);
    }

    public static NavDirections openChartTypeSelector() {
        return new ActionOnlyNavDirections(NavigationIds.actionOpenChartTypeSelector);
    }

    public static NavDirections openChartPeriodSelector() {
        return new ActionOnlyNavDirections(NavigationIds.actionOpenChartPeriodSelector);
    }

    public static NavDirections openClosePositionConfirmation() {
        return new ActionOnlyNavDirections(NavigationIds.actionOpenClosePositionConfirmation);
    }

    public static NavDirections openCloseOrderConfirmation() {
        return new ActionOnlyNavDirections(NavigationIds.actionOpenCloseOrderConfirmation);
    }

    /**
     * Directions for the net position details action, carrying an int account id and two required
     * strings.
     */
    public static class NetPositionDetailsDirections implements NavDirections {
        /**
         * Raw HashMap read by getArguments, the getters, equals and hashCode; the constructor
         * always fills all three keys.
         */
        public final HashMap arguments = new HashMap();

        public NetPositionDetailsDirections(int accountId, String code, String instrumentSymbol) {
            // account_id is put before the null checks; if a check throws, the partly filled
            // object is never returned, so this ordering has no visible effect.
            this.arguments.put("account_id", Integer.valueOf(accountId));
            if (code == null) {
                throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("code", code);
            if (instrumentSymbol == null) {
                throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("instrument_symbol", instrumentSymbol);
        }

        @Override // androidx.navigation.NavDirections
        @IdRes
        public int getActionId() {
            return NavigationIds.actionOpenNetPositionDetails;
        }

        @Override // androidx.navigation.NavDirections
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on every call, so changing the returned Bundle does not touch
            // the stored arguments. Keys are copied only when present, and account_id goes in as a
            // primitive int.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("account_id")) {
                bundle.putInt("account_id", ((Integer) this.arguments.get("account_id")).intValue());
            }
            if (this.arguments.containsKey("code")) {
                bundle.putString("code", (String) this.arguments.get("code"));
            }
            if (this.arguments.containsKey("instrument_symbol")) {
                bundle.putString("instrument_symbol", (String) this.arguments.get("instrument_symbol"));
            }
            return bundle;
        }

        public int getAccountId() {
            // After normal construction the unboxing always finds a value, because the constructor
            // always stores account_id.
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

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Uses getClass rather than instanceof, so a subclass never compares equal to this
            // class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetPositionDetailsDirections other = (NetPositionDetailsDirections) object;
            // Compares the presence and value of each argument in turn, then the action id; the
            // account id is compared as an int, so two separately boxed 5s still match.
            if (this.arguments.containsKey("account_id") != other.arguments.containsKey("account_id") || getAccountId() != other.getAccountId() || this.arguments.containsKey("code") != other.arguments.containsKey("code")) {
                return false;
            }
            if (getCode() == null ? other.getCode() != null : !getCode().equals(other.getCode())) {
                return false;
            }
            if (this.arguments.containsKey("instrument_symbol") != other.arguments.containsKey("instrument_symbol")) {
                return false;
            }
            if (getInstrumentSymbol() == null ? other.getInstrumentSymbol() == null : getInstrumentSymbol().equals(other.getInstrumentSymbol())) {
                return getActionId() == other.getActionId();
            }
            return false;
        }

        /**
         * Seeds with 1 and folds each field in with multiplier 31. For accountId 5, code "A" (hash
         * 65) and symbol "B" (hash 66), the value runs (5+31)*31=1116, then (1116+65)*31=36611,
         * then (36611+66)*31=1136987, and the action id is added last.
         */
        public int hashCode() {
            return ((((((getAccountId() + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31) + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            // Yields for example OpenNetPositionDetails(actionId=<id>){accountId=5, code=A,
            // instrumentSymbol=B}.
            return "OpenNetPositionDetails(actionId=" + getActionId() + "){accountId=" + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
        }
    }

    /**
     * Directions for the order details action. Its keys mix camelCase orderId and orderGroupId
     * with snake_case instrument_symbol, and each key must match the name the destination reads.
     */
    public static class OrderDetailsDirections implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Checks the arguments in order and throws IllegalArgumentException naming the first null
         * one, so a null orderGroupId is reported only once orderId has passed.
         */
        public OrderDetailsDirections(@NonNull String orderId, @NonNull String orderGroupId, @NonNull String instrumentSymbol) {
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderId", orderId);
            if (orderGroupId == null) {
                throw new IllegalArgumentException("Argument \"orderGroupId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderGroupId", orderGroupId);
            if (instrumentSymbol == null) {
                throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("instrument_symbol", instrumentSymbol);
        }

        @Override // androidx.navigation.NavDirections
        @IdRes
        public int getActionId() {
            return NavigationIds.actionOpenOrderDetails;
        }

        @Override // androidx.navigation.NavDirections
        @NonNull
        public Bundle getArguments() {
            // As in the other argument classes, only keys present in the map are copied, so a
            // Bundle from a normally built instance holds all three strings.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("orderId")) {
                bundle.putString("orderId", (String) this.arguments.get("orderId"));
            }
            if (this.arguments.containsKey("orderGroupId")) {
                bundle.putString("orderGroupId", (String) this.arguments.get("orderGroupId"));
            }
            if (this.arguments.containsKey("instrument_symbol")) {
                bundle.putString("instrument_symbol", (String) this.arguments.get("instrument_symbol"));
            }
            return bundle;
        }

        @NonNull
        public String getOrderId() {
            // The constructor rejected nulls, so this returns the orderId given there unless the
            // public map was changed later.
            return (String) this.arguments.get("orderId");
        }

        @NonNull
        public String getOrderGroupId() {
            return (String) this.arguments.get("orderGroupId");
        }

        @NonNull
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
            OrderDetailsDirections other = (OrderDetailsDirections) object;
            // Checks the presence and equality of orderId, then orderGroupId, then
            // instrument_symbol, returning false at the first difference; the action ids are
            // compared last.
            if (this.arguments.containsKey("orderId") != other.arguments.containsKey("orderId")) {
                return false;
            }
            if (getOrderId() == null ? other.getOrderId() != null : !getOrderId().equals(other.getOrderId())) {
                return false;
            }
            if (this.arguments.containsKey("orderGroupId") != other.arguments.containsKey("orderGroupId")) {
                return false;
            }
            if (getOrderGroupId() == null ? other.getOrderGroupId() != null : !getOrderGroupId().equals(other.getOrderGroupId())) {
                return false;
            }
            if (this.arguments.containsKey("instrument_symbol") != other.arguments.containsKey("instrument_symbol")) {
                return false;
            }
            if (getInstrumentSymbol() == null ? other.getInstrumentSymbol() == null : getInstrumentSymbol().equals(other.getInstrumentSymbol())) {
                return getActionId() == other.getActionId();
            }
            return false;
        }

        public int hashCode() {
            // Same 31-based fold as the other directions, seeded with the order id hash. For
            // hashes 1, 2 and 3 the steps are (1+31)*31=992, then (992+2)*31=30814, then
            // (30814+3)*31=955327, plus the action id.
            return (((((((getOrderId() != null ? getOrderId().hashCode() : 0) + 31) * 31) + (getOrderGroupId() != null ? getOrderGroupId().hashCode() : 0)) * 31) + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "OpenOrderDetails(actionId=" + getActionId() + "){orderId=" + getOrderId() + ", orderGroupId=" + getOrderGroupId() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
        }
    }

    /**
     * Directions for the position details action, matching NetPositionDetailsDirections in
     * arguments, keys, validation and hashing. Because equals requires the same class, it never
     * equals a NetPositionDetailsDirections holding the same values.
     */
    public static class PositionDetailsDirections implements NavDirections {
        public final HashMap arguments = new HashMap();

        public PositionDetailsDirections(int accountId, String code, String instrumentSymbol) {
            this.arguments.put("account_id", Integer.valueOf(accountId));
            if (code == null) {
                throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("code", code);
            if (instrumentSymbol == null) {
                throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("instrument_symbol", instrumentSymbol);
        }

        @Override // androidx.navigation.NavDirections
        @IdRes
        public int getActionId() {
            return NavigationIds.actionOpenPositionDetails;
        }

        @Override // androidx.navigation.NavDirections
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("account_id")) {
                bundle.putInt("account_id", ((Integer) this.arguments.get("account_id")).intValue());
            }
            if (this.arguments.containsKey("code")) {
                bundle.putString("code", (String) this.arguments.get("code"));
            }
            if (this.arguments.containsKey("instrument_symbol")) {
                bundle.putString("instrument_symbol", (String) this.arguments.get("instrument_symbol"));
            }
            return bundle;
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

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            PositionDetailsDirections other = (PositionDetailsDirections) object;
            if (this.arguments.containsKey("account_id") != other.arguments.containsKey("account_id") || getAccountId() != other.getAccountId() || this.arguments.containsKey("code") != other.arguments.containsKey("code")) {
                return false;
            }
            if (getCode() == null ? other.getCode() != null : !getCode().equals(other.getCode())) {
                return false;
            }
            if (this.arguments.containsKey("instrument_symbol") != other.arguments.containsKey("instrument_symbol")) {
                return false;
            }
            if (getInstrumentSymbol() == null ? other.getInstrumentSymbol() == null : getInstrumentSymbol().equals(other.getInstrumentSymbol())) {
                return getActionId() == other.getActionId();
            }
            return false;
        }

        public int hashCode() {
            // Only the action id term differs from NetPositionDetailsDirections.hashCode, so equal
            // arguments give hashes that differ by exactly the difference between the two action
            // ids.
            return ((((((getAccountId() + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31) + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "OpenPositionDetails(actionId=" + getActionId() + "){accountId=" + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
        }
    }

    /**
     * Directions for the studies list action, carrying one required symbol string.
     */
    public static class StudiesListDirections implements NavDirections {
        public final HashMap arguments = new HashMap();

        public StudiesListDirections(@NonNull String symbol) {
            if (symbol == null) {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("symbol", symbol);
        }

        @Override // androidx.navigation.NavDirections
        @IdRes
        public int getActionId() {
            return NavigationIds.actionOpenStudiesList;
        }

        @Override // androidx.navigation.NavDirections
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("symbol")) {
                bundle.putString("symbol", (String) this.arguments.get("symbol"));
            }
            return bundle;
        }

        @NonNull
        public String getSymbol() {
            return (String) this.arguments.get("symbol");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            StudiesListDirections other = (StudiesListDirections) object;
            if (this.arguments.containsKey("symbol") != other.arguments.containsKey("symbol")) {
                return false;
            }
            // Equal only when both symbols are equal, or both are null, and the action ids match.
            if (getSymbol() == null ? other.getSymbol() == null : getSymbol().equals(other.getSymbol())) {
                return getActionId() == other.getActionId();
            }
            return false;
        }

        public int hashCode() {
            // For symbol "AB" (hash 2081) the result is (2081+31)*31=65472 plus the action id.
            return (((getSymbol() != null ? getSymbol().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "OpenStudiesList(actionId=" + getActionId() + "){symbol=" + getSymbol() + "}";
        }
    }
}
