/*
 * Empty abstract class that only places its subclasses under the EngineOptions.Section.Group.Base
 * hierarchy.
 */
package app.core;

public abstract class EngineOptionBase extends EngineOptions.Section.Group.Base {
}
