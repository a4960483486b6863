/*
 * Parameter source that also reports its type and whether it is enabled.
 */
package app.core;

public interface ParameterizedItem extends ParameterSource {
    ScopedContract getType();

    boolean isEnabled();
}
