/*
 * Kotlin function object that passes each OptionsRegistry item, together with the stored product
 * type and currency, to RequestHelper.filter and returns its result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class EntryFilter implements Function1 {
    public final String productType;
    public final String currency;

    public EntryFilter(String str, String str2) {
        this.productType = str;
        this.currency = str2;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be an OptionsRegistry.Group.Item, or the cast fails.
        return RequestHelper.filter(this.productType, this.currency, (OptionsRegistry.Group.Item) obj);
    }
}
