/*
 * Declares an empty interface that only extends BaseContract.
 */
package app.core;

public interface Owner extends BaseContract {}
