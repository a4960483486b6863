/*
 * Builds an IllegalArgumentException message naming the fragment, the composite parent's simple
 * class name and each allowed child type.
 */
package com.fenvetro.dxmarket.client.ui.architecture.composition

/**
 * Allowed types A and B give "  A,  B,", and no types give an empty list.
 */
class IllegalFragmentInstantiateException(
    fragmentName: String,
    parentClass: Class<*>,
    vararg allowedTypes: Class<*>
) : IllegalArgumentException(
    "Fragment: $fragmentName - shouldn't be presented in composite fragment ${parentClass.simpleName}. Allowed children are: " + allowedTypes.fold(
        StringBuilder()
    ) { acc, it ->
        acc.append("  " + it.simpleName + ",")
    }
)
