/*
 * Empty abstract base type with no members, for subclasses to extend.
 */
package app.core;

public abstract class BaseListItem {
}
