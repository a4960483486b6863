/*
 * Returns a new StateHolder obtained from the MVIKotlin atomic helper, called with a null
 * argument.
 */
package app.core;

import com.arkivanov.mvikotlin.core.utils.internal.AtomicKt;

public abstract class StoreFactory {

    public static final StateHolder createStore() {
        final StateHolder holder = AtomicKt.a(null);
        return holder;
    }
}
