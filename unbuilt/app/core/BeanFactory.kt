/*
 * Definition factory whose create simply delegates to build with the given context.
 */
package app.core

internal class BeanFactory<T>(beanDefinition: BeanDefinition<T>) : DefinitionFactory<T>(beanDefinition) {
    override fun create(context: FactoryContext): T = build(context)
}
