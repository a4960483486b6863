/*
 * One-argument predicate that casts its input to an OptionsRegistry.Section.Entry and returns
 * FilterMatcher's match of it against the stored filter name.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class NamedFilter implements Function1 {
    public final String filterName;

    public NamedFilter(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public Object invoke(Object obj) {
        return FilterMatcher.matches(this.filterName, (OptionsRegistry.Section.Entry) obj);
    }
}
