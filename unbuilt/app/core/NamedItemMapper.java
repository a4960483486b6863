/*
 * Function1 adapter that holds a fixed name and passes it, with each NamedItem it receives, to
 * RequestHelper.mapNamedItem.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class NamedItemMapper implements Function1 {
    public final String name;

    public NamedItemMapper(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object namedItem) {
        return RequestHelper.mapNamedItem(name, (OptionsRegistry.Section.NamedItem) namedItem);
    }
}
