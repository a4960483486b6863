/*
 * Final class with no members, so it exists only as a type.
 */
package app.core;

public final class UnusedHolder2 {
}
