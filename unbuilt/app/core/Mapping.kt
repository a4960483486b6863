package app.core

interface Mapping {
    val source: NamedValue2
    val target: NamedValue2

    /**
     * Accepts the reverse direction, from this mapping's target to its source.
     */
    fun canTransfer(kFrom: NamedValue2, kTo: NamedValue2): Boolean =
        target == kFrom && source == kTo

    fun handleTransfer(scope: MappingScope, value: Any): Any?
}
