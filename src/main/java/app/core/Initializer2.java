/*
 * Abstract holder whose static initialize method has an empty body.
 */
package app.core;

public abstract class Initializer2 {
    public static void initialize() {}
}
