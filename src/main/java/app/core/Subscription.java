package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Registers one-argument Kotlin callbacks and can be invoked or disposed.
 */
public interface Subscription {
     void addListener(Function1 action);

     void dispose();

     void invoke();
}
