/*
 * Resolves a nullability state for a ClassScope from the states map through a memoized function
 * that allows null values, created by a LockBasedStorageManager.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class NullabilityStatesResolver(
  val states: Map<ClassScope, Any?>,
) : NullabilityStates {
  private val storageManager: LockBasedStorageManager =
    LockBasedStorageManager("Java nullability annotation states")

  private val stateCache: MemoizedNullableFunction =
    storageManager.createMemoizedFunctionWithNullableValues(NullabilityStateLookup(this))

  override fun resolveState(fqName: ClassScope): Any? = stateCache.invoke(fqName)

  internal companion object {
    // Takes the resolver explicitly and passes its states map along with the scope.
    fun lookupStateOf(resolver: NullabilityStatesResolver, fqName: ClassScope): Any? =
      kotlin.reflect.jvm.internal.impl.name.a.a(fqName, resolver.states)
  }
}
