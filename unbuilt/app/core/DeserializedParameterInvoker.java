/*
 * Captures every argument needed to build a value parameter and defers the work as a no-argument
 * function. invoke hands the six captured values to MemberDeserializer.createValueParameter and
 * returns what it produces. All fields are final and set once in the constructor, so repeated
 * invocations pass the same inputs.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

public class DeserializedParameterInvoker implements Function0 {

    public final AnnotatedCallableKind callableKind;

    public final kotlin.reflect.jvm.internal.impl.protobuf.g callableProto;

    public final MemberDeserializer memberDeserializer;

    public final ProtoBuf$ValueParameter valueParameterProto;

    public final ProtoContainer containerProto;

    /**
     * Position of the parameter, passed through unchanged to createValueParameter.
     */
    public final int parameterIndex;

    public DeserializedParameterInvoker(MemberDeserializer memberDeserializer, ProtoContainer protoContainer, kotlin.reflect.jvm.internal.impl.protobuf.g callableProto, AnnotatedCallableKind annotatedCallableKind, int index, ProtoBuf$ValueParameter valueParameter) {
        this.memberDeserializer = memberDeserializer;
        this.containerProto = protoContainer;
        this.callableProto = callableProto;
        this.callableKind = annotatedCallableKind;
        this.parameterIndex = index;
        this.valueParameterProto = valueParameter;
    }

    @Override
    public Object invoke() {
        // Passes the captured values in the same order the constructor received them.
        return MemberDeserializer.createValueParameter(memberDeserializer, containerProto, callableProto, callableKind, parameterIndex, valueParameterProto);
    }
}
