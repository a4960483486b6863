/*
 * For each entry passed in, returns RequestHelper.applyPrefix with the stored prefix; the argument
 * must be a RequestSpec.Builder.Entry or the cast fails.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class PrefixedInvoker implements Function1{
    public final String prefix;

    public PrefixedInvoker(String prefix) {
        this.prefix = prefix;
    }


    @Override
    public Object invoke(Object entry) {
        return RequestHelper.applyPrefix(prefix, (RequestSpec.Builder.Entry) entry);
    }
}
