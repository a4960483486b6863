/*
 * Adapts a PipeFactory to DataSourceProvider: input fetches a connection on every read,
 * createRepository returns pipeState, and createCache observes the pipe.
 */
package app.core

import com.fenvetro.aurora.mobile.pipes.ConnectionState

class PipeImpl(private val pipes: PipeFactory) : DataSourceProvider {

    override val input: ApiClient
        get() = pipes.getConnection()

    override fun createRepository(): ConnectionState {
        return pipes.pipeState
    }

    override fun createCache(): Observable<ConnectionState> {
        return pipes.getPipe().createObservable()
    }
}
