package app.core;

/**
 * Empty and abstract, so it is only usable through subclasses.
 */
public abstract class AbstractMarker {}
