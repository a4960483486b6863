/*
 * Abstract class with no members, usable only as a common superclass.
 */
package app.core;

public abstract class AbstractNode {
}
