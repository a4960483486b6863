/*
 * Defines the chart feature's actions; Initialize is the only variant here, an immutable value
 * holding the layout-saving flag. Initialize compares, hashes and prints by that one flag, so two
 * instances made with the same flag are equal and hash alike.
 */
package com.fenvetro.aurora.mobile.common.feature.chart;

public interface ChartAction {

    final class Initialize implements ChartAction {
        public final boolean isTradingViewLayoutSavingEnabled;

        public Initialize(boolean isTradingViewLayoutSavingEnabled) {
            this.isTradingViewLayoutSavingEnabled = isTradingViewLayoutSavingEnabled;
        }

        public final boolean getTradingViewLayoutSavingEnabled() {
            return this.isTradingViewLayoutSavingEnabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Initialize) && this.isTradingViewLayoutSavingEnabled == ((Initialize) other).isTradingViewLayoutSavingEnabled;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.isTradingViewLayoutSavingEnabled);
        }

        @Override
        public String toString() {
            return "Initialize(isTradingViewLayoutSavingEnabled=" + this.isTradingViewLayoutSavingEnabled + ")";
        }
    }
}
