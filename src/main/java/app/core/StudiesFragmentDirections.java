/*
 * Navigation directions from the studies screen. The static factories return one of two things: an
 * action-only direction for the default and range destinations, or a small NavDirections class
 * carrying one required string argument. Each argument class stores its value in a HashMap at
 * construction, rejects null there, and copies the value into a fresh Bundle whenever arguments
 * are requested. Equality and hash codes combine the argument value with the action id, so two
 * directions with the same id and argument compare equal.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class StudiesFragmentDirections {
    public static OpenAddStudiesAction openAddStudies(String symbol) {
        return new OpenAddStudiesAction(symbol);
    }

    public static OpenEditStudiesAction openEditStudies(String symbol) {
        return new OpenEditStudiesAction(symbol);
    }

    public static OpenPaletteAction openPalette(String plotName) {
        return new OpenPaletteAction(plotName);
    }

    /**
     * Destinations without arguments need no custom class; ActionOnlyNavDirections carries only
     * the action id and supplies an empty argument bundle.
     */
    public static NavDirections openDefault() {
        return new ActionOnlyNavDirections(AppResourceIds.openDefault);
    }

    public static NavDirections openRange() {
        return new ActionOnlyNavDirections(AppResourceIds.openRange);
    }

    public static OpenStudySettingsAction openStudySettings(String symbol) {
        return new OpenStudySettingsAction(symbol);
    }

    public static class OpenAddStudiesAction implements NavDirections {

        /**
         * Keyed by the same name the Bundle uses, so getArguments can copy the entry across
         * unchanged.
         */
        public final HashMap arguments;

        public OpenAddStudiesAction(String symbol) {
            HashMap map = new HashMap();
            this.arguments = map;
            // The map is assigned before the null check, but a null symbol still throws out of the
            // constructor, so no instance exists without the key.
            if (symbol == null) {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
            map.put("symbol", symbol);
        }

        @Override
        public int getActionId() {
            return AppResourceIds.openAddStudies;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The guard would leave the bundle empty if the key were missing; because the
            // constructor always inserts it, the symbol is written in practice.
            if (arguments.containsKey("symbol")) {
                bundle.putString("symbol", (String) arguments.get("symbol"));
            }
            return bundle;
        }

        public String getSymbol() {
            return (String) arguments.get("symbol");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenAddStudiesAction that = (OpenAddStudiesAction) object;
            // Both directions must agree on whether the key is present before their values are
            // compared.
            if (arguments.containsKey("symbol") != that.arguments.containsKey("symbol")) {
                return false;
            }
            // Symbols are compared null-safely, and only when they match does the action id decide
            // the result.
            if (getSymbol() != null ? getSymbol().equals(that.getSymbol()) : that.getSymbol() == null) {
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is 31 plus the symbol hash (0 for null), times 31, plus the action id; for
            // example, symbol hash 5 and id 7 give (5+31)*31+7 = 1123.
            return ((getSymbol() != null ? getSymbol().hashCode() : 0) + 31) * 31 + getActionId();
        }

        @Override
        public String toString() {
            return "OpenAddStudies(actionId=" + getActionId() + "){symbol=" + getSymbol() + "}";
        }
    }

    /**
     * Same shape and rules as OpenAddStudiesAction; only the reported action id and the toString
     * label differ.
     */
    public static class OpenEditStudiesAction implements NavDirections {

        public final HashMap arguments;

        public OpenEditStudiesAction(String symbol) {
            HashMap map = new HashMap();
            this.arguments = map;
            if (symbol == null) {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
            map.put("symbol", symbol);
        }

        @Override
        public int getActionId() {
            // This id is what makes equals tell it apart from an add-studies direction with the
            // same symbol.
            return AppResourceIds.openEditStudies;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("symbol")) {
                bundle.putString("symbol", (String) arguments.get("symbol"));
            }
            return bundle;
        }

        public String getSymbol() {
            return (String) arguments.get("symbol");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenEditStudiesAction that = (OpenEditStudiesAction) object;
            if (arguments.containsKey("symbol") != that.arguments.containsKey("symbol")) {
                return false;
            }
            if (getSymbol() != null ? getSymbol().equals(that.getSymbol()) : that.getSymbol() == null) {
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getSymbol() != null ? getSymbol().hashCode() : 0) + 31) * 31 + getActionId();
        }

        @Override
        public String toString() {
            return "OpenEditStudies(actionId=" + getActionId() + "){symbol=" + getSymbol() + "}";
        }
    }


    /**
     * Same shape and rules as the other symbol directions, reporting its own action id and label.
     */
    public static class OpenStudySettingsAction implements NavDirections {

        public final HashMap arguments;

        public OpenStudySettingsAction(String symbol) {
            HashMap map = new HashMap();
            this.arguments = map;
            if (symbol == null) {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
            map.put("symbol", symbol);
        }

        @Override
        public int getActionId() {
            // A distinct action id keeps it unequal to add or edit directions that carry the same
            // symbol.
            return AppResourceIds.openStudySettings;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("symbol")) {
                bundle.putString("symbol", (String) arguments.get("symbol"));
            }
            return bundle;
        }

        public String getSymbol() {
            return (String) arguments.get("symbol");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenStudySettingsAction that = (OpenStudySettingsAction) object;
            if (arguments.containsKey("symbol") != that.arguments.containsKey("symbol")) {
                return false;
            }
            if (getSymbol() != null ? getSymbol().equals(that.getSymbol()) : that.getSymbol() == null) {
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getSymbol() != null ? getSymbol().hashCode() : 0) + 31) * 31 + getActionId();
        }

        @Override
        public String toString() {
            return "OpenStudySettings(actionId=" + getActionId() + "){symbol=" + getSymbol() + "}";
        }
    }

    /**
     * Uses the argument key plot_name rather than symbol; the constructor, bundle, getter, equals
     * and hashCode all read that key.
     */
    public static class OpenPaletteAction implements NavDirections {

        public final HashMap arguments;

        public OpenPaletteAction(String plotName) {
            HashMap map = new HashMap();
            this.arguments = map;
            // A null plot name throws IllegalArgumentException whose message names the plot_name
            // argument.
            if (plotName == null) {
                throw new IllegalArgumentException("Argument \"plot_name\" is marked as non-null but was passed a null value.");
            }
            map.put("plot_name", plotName);
        }

        @Override
        public int getActionId() {
            return AppResourceIds.openPalette;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("plot_name")) {
                bundle.putString("plot_name", (String) arguments.get("plot_name"));
            }
            return bundle;
        }

        public String getPlotName() {
            return (String) arguments.get("plot_name");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenPaletteAction that = (OpenPaletteAction) object;
            if (arguments.containsKey("plot_name") != that.arguments.containsKey("plot_name")) {
                return false;
            }
            if (getPlotName() != null ? getPlotName().equals(that.getPlotName()) : that.getPlotName() == null) {
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing scheme as the symbol directions, applied to the plot name.
            return ((getPlotName() != null ? getPlotName().hashCode() : 0) + 31) * 31 + getActionId();
        }

        @Override
        public String toString() {
            return "OpenPalette(actionId=" + getActionId() + "){plotName=" + getPlotName() + "}";
        }
    }
}
