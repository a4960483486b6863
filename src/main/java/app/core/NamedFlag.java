/*
 * Immutable pair of a name and an on/off state, exposed both as public final fields and through
 * matching getters.
 */
package app.core;

public class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
