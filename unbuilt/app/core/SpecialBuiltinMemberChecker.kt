/*
 * Decides whether a callable member carries a special builtin name and overrides a matching
 * member, then maps that member to its builtin signature string. hasSpecialBuiltinName and
 * overridesSpecialBuiltin call each other, climbing overridden descriptors until a direct match or
 * a non-builtin ends the walk.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.i
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.k
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.o
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.w

object SpecialBuiltinMemberChecker {
    fun CallableMemberDescriptor.getBuiltinSignature(): String? {
        // The result of this check is not used here.
        DescriptorChecks.isBuiltIn(this)
        // Yields null when no descriptor passes hasSpecialBuiltinName or when builtinNameMap holds
        // no entry for the found key.
        return w().i { hasSpecialBuiltinName(it) }
            ?.let { overriddenBuiltin ->
                SpecialBuiltinMethods.builtinNameMap()[overriddenBuiltin.o()]
                    ?.asString()
            }
    }

    fun hasSpecialBuiltinName(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
        val name = callableMemberDescriptor.getName()
        // The && short-circuits, so the override walk runs only for names already in specialNames.
        return SpecialBuiltinMethods.specialNames().contains(name) && callableMemberDescriptor.overridesSpecialBuiltin()
    }

    private fun CallableMemberDescriptor.overridesSpecialBuiltin(): Boolean {
        // Direct match ends the recursion: the key is among specialMembers and f() is empty.
        if (k() in SpecialBuiltinMethods.specialMembers() && f().isEmpty()) return true
        // A non-builtin stops here with false; a builtin recurses into each overridden descriptor,
        // and any true ends the search.
        if (!DescriptorChecks.isBuiltIn(this)) return false
        return getOverriddenDescriptors().any { hasSpecialBuiltinName(it) }
    }
}
