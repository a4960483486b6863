package app.core

import kotlin.reflect.KClass
import kotlin.reflect.typeOf

/**
 * Turns server objects into the app's model through the Mapping definitions registered in Koin
 * (AppModules' single collects them all). A mapping is picked by the classes it converts from and
 * to; nested values are converted through the same Mapper.
 */
class Mapper(val mappings: List<Mapping>) : MappingScope {

    override fun map(value: Any, from: KClass<*>, to: KClass<*>, options: List<MappingOption>): Any? =
        find(from, to).handleTransfer(this, value)

    /**
     * Converts a whole response into T (a list or other generic result), with the mapping from the
     * response's class to T's class.
     */
    inline fun <reified T> fromList(value: Any): T =
        find(value::class, T::class).handleTransfer(this, value) as T

    fun find(from: KClass<*>, to: KClass<*>): Mapping =
        mappings.firstOrNull { it.target.classifier == from && it.source.classifier == to }
            ?: throw IllegalStateException("No mapping from ${from.simpleName} to ${to.simpleName}")
}

/** What a Mapping is handed while it converts one value: the way to convert the nested ones. */
interface MappingScope {
    fun map(value: Any, from: KClass<*>, to: KClass<*>, options: List<MappingOption>): Any?
}

/** A value handed along with one conversion, by name (InstrumentRepoImpl's instrument details). */
data class MappingOption(val key: String, val value: Any?)

/**
 * A mapping into S from T; source is the result type and target the type converted from, as
 * Mapping.canTransfer reads them.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
inline fun <reified S, reified T> Mapping(noinline transfer: (MappingScope, T) -> S): Mapping =
    object : Mapping {
        override val source = typeOf<S>()
        override val target = typeOf<T>()

        override fun handleTransfer(scope: MappingScope, value: Any): Any? = transfer(scope, value as T)
    }
