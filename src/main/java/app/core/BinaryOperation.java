/*
 * Declares one method that combines an input object and a result object into another object.
 */
package app.core;

public interface BinaryOperation {
    Object apply(Object input, Object result);
}
