/*
 * Single-method interface whose provide call returns an AuthAction.
 */
package app.core;

public interface Provider {
    AuthAction provide();
}
