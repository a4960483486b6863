/*
 * Runs an optional block on the factory's bean definition, then has the module re-index it. The
 * primary type is re-indexed only if the qualifier changed, secondary types only if any exist, and
 * created-at-start singletons are prepared for creation.
 */
package app.core

fun DefinitionOptions.applyAndDispatch(block: (BeanDefinition.() -> Unit)?): DefinitionOptions {
    block?.let {
        val definition = factory().definition()

        // The qualifier is captured before the block runs, so a change can be detected afterwards.
        val preState = definition.qualifier()
        definition.apply(it)

        if (definition.qualifier() != preState) {
            module().indexPrimaryType(factory())
        }

        if (definition.secondaryTypes().isNotEmpty()) {
            module().indexSecondaryTypes(factory())
        }

        if (definition.isCreatedAtStart() && factory() is SingletonInstanceFactory) {
            module().prepareForCreationAtStart(factory() as SingletonInstanceFactory)
        }
    }
    return this
}
