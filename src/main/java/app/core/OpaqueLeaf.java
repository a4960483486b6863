package app.core;

/**
 * Has no members; adds nothing beyond its type.
 */
public abstract class OpaqueLeaf {}
