/*
 * Holds a type, its argument types and a name, plus an erased copy when a name is set.
 */
package app.core

class ParameterizedTypeInfo(
    val type: TypeInfo?,
    val parametersInfo: List<TypeInfo?>,
    val name: String?
) {
    val erasedInfo: ParameterizedTypeInfo? = name?.let {
        ParameterizedTypeInfo(type?.erased(), parametersInfo.map { it?.erased() }, null)
    }
}
