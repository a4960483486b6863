/*
 * Empty abstract base with no members; subclasses inherit only the type.
 */
package app.core;

public abstract class ResultBase {}
