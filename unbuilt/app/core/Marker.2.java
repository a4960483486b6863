package app.core;

/**
 * Empty interface used only as a common type.
 */
public interface Marker { }
