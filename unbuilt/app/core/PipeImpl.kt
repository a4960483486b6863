package app.core

class PipeImpl(private val pipes: PipeFactory) : DataSourceProvider {

    override val input: ApiClient
        get() = pipes.input()

    override fun createRepository(): PipeRepository {
        return pipes.repository()
    }

    override fun createCache(): CacheObservable {
        return SourceObservables.createObservable(pipes.cacheSource())
    }
}
