/*
 * Declares creating a KoinStarter2 from a function and getting a KoinScope.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface ObservableFactory {

    KoinStarter2 create(Function1 creator);

    KoinScope get();
}
