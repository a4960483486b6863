/*
 * Adapts a Kotlin Function2 to java.util.function.BiConsumer. accept passes the wrapped function
 * and both arguments to the reporter's forwardToHandler, and andThen uses the default chaining
 * helper from BiConsumer$_CC.
 */
package app.core;

import com.fenvetro.aurora.mobile.crashreports.crashlytics.CrashlyticsReporter;

import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 handler;

    public BiConsumerAdapter(Function2 function2) {
        this.handler = function2;
    }

    @Override
    public final void accept(Object first, Object second) {
        CrashlyticsReporter.forwardToHandler(handler, first, second);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
