package app.core;

/**
 * Creates an Observable for the given string key.
 */
public interface NavigationFactory {
    Observable create(String str);
}
