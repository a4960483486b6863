/*
 * Factory methods that return a new default or alternate navigation strategy on each call.
 */
package app.core;

public abstract class NavigationFactories {
    public static NavigationStrategy createDefaultStrategy() {
        return new DefaultNavigationStrategy();
    }

    public static NavigationStrategy createAlternateStrategy() {
        return new AlternateNavigationStrategy();
    }
}
