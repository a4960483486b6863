/*
 * An IllegalArgumentException whose message names the fragment, the composite parent's simple
 * class name and the allowed child types.
 */
package com.fenvetro.dxmarket.client.presentation.common.architecture.composition

class IllegalFragmentInstantiateException(
    fragmentName: String,
    parentClass: Class<*>,
    vararg allowedTypes: Class<*>
) :
    IllegalArgumentException(
        buildString {
            append(
                "Fragment: $fragmentName - shouldn't be presented in composite fragment ${parentClass.simpleName}. " +
                    "Allowed children are: "
            )
            /**
             * Each type is appended as two spaces, its simple name and a comma, so the message
             * ends with a comma.
             */
            allowedTypes.forEach { append("  ${it.simpleName},") }
        }
    )
