/*
 * Runs a builder lambda on a ModelBuilder seeded from an existing Json, then wraps the builder's
 * config and module in a SerializationConfig.
 */
package app.core

abstract class BuilderDsl {
    companion object {
        @JvmStatic
        fun buildModel(from: Json = Json.Default, builderAction: ModelBuilder.() -> Unit): Json {
            val builder = ModelBuilder(from)
            builder.builderAction()
            return SerializationConfig(builder.buildConfig(), builder.module())
        }
    }
}
