package com.fenvetro.easyprefs

/**
 * Serialize and deserialize value stored in preferences.
 */
interface Converter {

    companion object Default {

        /**
         * @param deserializeFun - used to transform raw preference values into value [Any]
         * @param serializeFun - used to transform value [Any] into raw preference value
         */
        fun create(
            serializeFun: (Any?) -> Any?,
            deserializeFun: (Any?) -> Any?
        ) = object : Converter {
            // The serialize and deserialize functions are called as given, with no null handling
            // added.
            override fun serialize(value: Any?) = serializeFun(value)
            override fun deserialize(value: Any?) = deserializeFun(value)
        }

        /**
         * Passes values through unchanged in both directions, including null.
         */
        fun instance(): Converter = create({ it }, { it })

    }

    fun serialize(value: Any?): Any?

    fun deserialize(value: Any?): Any?
}
