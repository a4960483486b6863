package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Adapter for binary operation with name in a Java-friendly way.
 */
public class NameBoundFunction implements Function1 {
    public final String name;

    public NameBoundFunction(String name) {
        this.name = name;
    }

    /**
     * The argument must be an OptionsRegistry.Section.Entry; any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(final Object pl) {
        return OptionQueries.withName(name, (OptionsRegistry.Section.Entry) pl);
    }
}
