/*
 * Stateless Function1 shared as INSTANCE; invoke treats its argument as a SelectorInput for
 * Selectors.Selector.select.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class SelectorFunction implements Function1 {
    public static final SelectorFunction INSTANCE = new SelectorFunction();

    @Override
    public Object invoke(Object obj) {
        return ((Selectors.Selector) null).select((SelectorInput) obj);
    }
}
