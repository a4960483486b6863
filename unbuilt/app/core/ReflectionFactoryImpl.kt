/*
 * Turns callable references into full reflection objects: each function or property reference
 * becomes the matching Impl built from its owning container, name, signature and, where passed,
 * bound receiver. declarationContainerOf supplies the container for all of them, classes and
 * packages resolve through KClassLookup, and lambdas render as text from their reflected
 * descriptor, falling back to the base class's rendering.
 */
package app.core

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.reflect

internal open class ReflectionFactoryImpl : ReflectionFactoryBase() {
    /**
     * Any owner that is not already a KDeclarationContainerImpl maps to the shared
     * EmptyContainerForLocal object.
     */
    fun declarationContainerOf(reference: CallableReference): KDeclarationContainerImpl {
        val owner = reference.owner
        
        return if (owner is KDeclarationContainerImpl) {
            owner
        } else {
            EmptyContainerForLocal
        }
    }
    
    /**
     * Each factory method builds a fresh Impl per call; none of them caches results.
     */
    override fun function(reference: FunctionReference): KFunction<*> {
        return KFunctionImpl(
            declarationContainerOf(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }
    
    override fun kClass(javaClass: Class<*>): KClass<*> {
        return KClassLookup.kotlinClass(javaClass)
    }
    
    /**
     * The string argument is ignored; only the Java class decides the package.
     */
    override fun packageOf(javaClass: Class<*>, string: String): KDeclarationContainer {
        return KClassLookup.kotlinPackage(javaClass)
    }
    
    override fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> {
        return KMutableProperty0Impl(
            declarationContainerOf(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }
    
    override fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> {
        return KMutableProperty1Impl(
            declarationContainerOf(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }
    
    override fun property0(reference: PropertyReference0): KProperty0<*> {
        return KProperty0Impl(
            declarationContainerOf(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }
    
    override fun property1(reference: PropertyReference1): KProperty1<*, *> {
        return KProperty1Impl(
            declarationContainerOf(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }
    
    /**
     * Unlike the other property factories, no bound receiver is passed here.
     */
    override fun property2(reference: PropertyReference2): KProperty2<*, *, *> {
        return KProperty2Impl(
            declarationContainerOf(reference),
            reference.name,
            reference.signature
        )
    }
    
    /**
     * Both lambda entry points end in renderLambdaToString, since Lambda is a FunctionBase.
     */
    override fun renderLambda(lambda: Lambda<*>): String {
        return renderLambdaToString(lambda)
    }
    
    override fun renderLambdaToString(lambda: FunctionBase<*>): String {
        // A null from reflect() or from asFunctionImpl skips LambdaRenderer and falls through to
        // the base class rendering.
        val lambdaFunction = lambda.reflect()
        
        if (lambdaFunction != null) {
            val reflect = ReflectionUtils.asFunctionImpl(lambdaFunction)
            if (reflect != null) {
                return LambdaRenderer.renderLambda(reflect.descriptor)
            }
        }
        
        return super.renderLambdaToString(lambda)
    }
}
