/*
 * A callable member descriptor that can copy itself with a new return type, parameter list,
 * receiver type and extra data pair.
 */
package app.core;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface CallableCopier extends CallableMemberDescriptor {
    CallableCopier copy(KotlinType returnType, List params, KotlinType receiver, Pair data);
}
