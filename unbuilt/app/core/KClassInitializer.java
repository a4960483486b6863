/*
 * Deferred call, run as a Kotlin Function0, that passes its captured KotlinType, KClassImpl.a and
 * KClassImpl to KClassImpl.a.n on each invoke and returns the result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassInitializer implements Function0 {
    public final KotlinType descriptor;
    public final KClassImpl.a classData;
    public final KClassImpl kClass;

    public KClassInitializer(KotlinType descriptor, KClassImpl.a classData, KClassImpl kClass) {
        this.descriptor = descriptor;
        this.classData = classData;
        this.kClass = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a.n(descriptor, classData, kClass);
    }
}
