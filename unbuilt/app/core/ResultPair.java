/*
 * Declares an interface exposing two Lazy values, a first and a second.
 */
package app.core;

public interface ResultPair {
    Lazy getFirst();

    Lazy getSecond();
}
