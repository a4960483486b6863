/*
 * Holds a single DefaultComponentFactory, created once at class load and returned by getFactory.
 */
package app.core;

public abstract class Factories {
    public static final ComponentFactory factory;

    static {
        factory = new DefaultComponentFactory();
    }

    public static ComponentFactory getFactory() {
        return factory;
    }
}
