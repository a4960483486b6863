package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

/**
 * Интерфейс для загрузки метаданных функций.
 */
interface FunctionMetadataLoader {
    /**
     * Загружает метаданные функции из ProtoBuf.
     * 
     * @param proto ProtoBuf представление функции
     * @param ownerFunction Функция-владелец
     * @param typeTable TypeTable для resolution типов
     * @param typeDeserializer TypeDeserializer для резолюции ссылок
     * @return Загруженные данные функции или null
     */
    fun loadFunction(
        proto: ProtoBuf.Function,
        ownerFunction: e,
        typeTable: TypeTable,
        typeDeserializer: TypeDeserializer
    ): Pair<*, *>?
    
    /**
     * Пустой загрузчик - возвращает null для всех загрузок.
     */
    companion object LoaderHolder {
        // Shared no-op loader for callers that need a FunctionMetadataLoader but have no metadata
        // to supply; every call returns null, so callers must treat null as "nothing loaded".
        val nullLoader: FunctionMetadataLoader = object : FunctionMetadataLoader {
            // Ignores all arguments; no ProtoBuf data is read or resolved here.
            override fun loadFunction(
                proto: ProtoBuf.Function,
                ownerFunction: e,
                typeTable: TypeTable,
                typeDeserializer: TypeDeserializer
            ): Pair<*, *>? = null
        }
    }
}
