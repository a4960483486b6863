/*
 * Holds a container, a proto and a kind, and loads annotations through BinaryAnnotationLoader only
 * when invoked, so loading waits until a caller asks. Each invoke repeats the load, and nothing is
 * cached here.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.protobuf.g;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

public class AnnotationsLoader implements Function0 {

    public final BinaryAnnotationLoader container;

    public final g proto;

    public final AnnotatedCallableKind kind;

    public AnnotationsLoader(BinaryAnnotationLoader container, g proto,
                             AnnotatedCallableKind kind) {
        this.container = container;
        this.proto = proto;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return BinaryAnnotationLoader.loadAnnotations(container, proto, kind);
    }
}
