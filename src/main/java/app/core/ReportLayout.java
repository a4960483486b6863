/*
 * Empty abstract class that declares no members and no behavior.
 */
package app.core;

public abstract class ReportLayout {}
