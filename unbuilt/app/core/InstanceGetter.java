/*
 * Zero-argument function that answers with InstanceSource.getInstance for the source it was
 * constructed with.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class InstanceGetter implements Function0 {
    public final InstanceSource source;

    public InstanceGetter(InstanceSource source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return InstanceSource.getInstance(this.source);
    }
}
