/*
 * Declares an empty abstract base class with no fields or methods; subclasses supply all behavior.
 */
package app.core;

public abstract class BaseBinder {}
