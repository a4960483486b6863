/*
 * Holds one mutable static GlobalValue shared by all callers; it is null until assigned.
 */
package app.core;

public abstract class GlobalHolder {
    public static GlobalValue instance;
}
