/*
 * Single-method interface that decides whether two TypeCheckable values match as a pair.
 */
package app.core;

public interface PairMatcher {
    boolean matches(TypeCheckable a, TypeCheckable b);
}
