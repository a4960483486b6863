package app.core;

/**
 * Empty abstract base used only as a common type.
 */
public abstract class AbstractMarker { }
