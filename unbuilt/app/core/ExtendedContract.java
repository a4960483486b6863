/*
 * Combines BaseContract and ResourceHandle into one interface, adding no methods.
 */
package app.core;

public interface ExtendedContract extends BaseContract, ResourceHandle {}
