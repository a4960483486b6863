/*
 * Runs the given function in a new ScopeCoroutine built from the callback and its context,
 * starting it through Undispatched and returning its result.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public abstract class CoroutineScopeKt
{
   public static final Object coroutineScope(Function2 paramFunction2, CoroutineCallback paramCallback)
   {
      ScopeCoroutine localScopeCoroutine = new ScopeCoroutine(paramCallback.getContext(), paramCallback);
      Object localObject = Undispatched.startUndispatched(localScopeCoroutine, localScopeCoroutine, paramFunction2);
      // If the start returned the suspension marker, the callback's frame is released before that
      // marker is passed back.
      if (localObject == CoroutineIntrinsics.getCoroutineSuspended())
         CoroutineSupportKt.releaseFrame(paramCallback);
      return localObject;
   }
}
