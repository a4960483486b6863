package app.core

/**
 * Формат сериализации, который при создании проверяет подключённый модуль сериализаторов.
 *
 * @param configuration настройки формата
 * @param module модуль сериализаторов
 */
class SerializationConfig(configuration: ModelConfig,
                          module: SerializerRegistry
) : JsonFormat(configuration, module) {

    /**
     * Validation runs once at construction, so each module is checked before the format is used.
     */
    init {
        installModule()
    }

    fun installModule() {
        // Пустой модуль проверять не нужно
        if (serializersModule == SerializerModules.empty()) {
            return
        }
        // The checks depend on the configured array polymorphism and discriminator settings.
        val validator = ModuleValidator(configuration.arrayPolymorphism, configuration.discriminator)
        serializersModule.collectInto(validator)
    }
}
