/*
 * Empty abstract base type with no members, so subclasses inherit neither state nor behavior from
 * it.
 */
package app.core;

public abstract class AbstractStateHolder2 {
}
