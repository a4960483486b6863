/*
 * Maps one int value to another through a single method.
 */
package app.core;

public interface IntMapper {
    int map(int value);
}
