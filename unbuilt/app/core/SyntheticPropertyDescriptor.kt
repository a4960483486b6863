/*
 * Presents a getter method and an optional setter as one property descriptor, named after
 * overriddenProperty and taking visibility and source from the getter.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.g

/**
 * Passes whether a setter exists as a base constructor flag, with empty annotations and
 * Kind.DECLARATION.
 */
class SyntheticPropertyDescriptor constructor(
    ownerDescriptor: ClassDescriptor2,
    val getterMethod: g,
    val setter: g?,
    val overriddenProperty: LValueDescriptor2,
) : PropertyDescriptorBase(
        ownerDescriptor,
        Annotations.Companion.empty(),
        getterMethod.n(),
        getterMethod.getVisibility(),
        setter != null,
        overriddenProperty.getName(),
        getterMethod.getSource(),
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        false,
        null,
    )
