/*
 * Stand-in for androidx.datastore:datastore-rxjava2 (RxDataStore), which the registry here does not
 * serve: the RxJava 2 face of a DataStore, with the members the app uses, over the real DataStore
 * (datastore-core, served).
 */
package androidx.datastore.rxjava2

import androidx.datastore.core.DataStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.asSingle

/** A DataStore read as a Flowable and updated through Singles; its work runs in [scope]. */
class RxDataStore<T : Any> private constructor(
    private val delegateDs: DataStore<T>,
    private val scope: CoroutineScope,
) : Disposable {

    /** The stored data, then every change of it. */
    fun data(): Flowable<T> = delegateDs.data.asFlowable(scope.coroutineContext.minusKey(Job))

    /** Replaces the data with what [transform] gives for the current data; emits the new data. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        scope.async { delegateDs.updateData { transform.apply(it).await() } }
            .asSingle(scope.coroutineContext.minusKey(Job))

    override fun dispose() {
        scope.cancel()
    }

    override fun isDisposed(): Boolean = !scope.isActive

    companion object {
        @JvmStatic
        fun <T : Any> create(delegateDs: DataStore<T>, scope: CoroutineScope): RxDataStore<T> =
            RxDataStore(delegateDs, scope)
    }
}
