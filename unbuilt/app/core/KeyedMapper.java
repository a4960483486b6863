/*
 * A Function1 that casts each argument to OptionsRegistry.Section.Option and returns
 * RequestHelper.applyKey with the stored key. Any other argument type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class KeyedMapper implements Function1 {
    public final String key;

    public KeyedMapper(final String key) {
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(final Object obj) {
        return RequestHelper.applyKey(this.key, (OptionsRegistry.Section.Option) obj);
    }
}
