/*
 * Wraps a given PipeFactory in a PipeImpl, returned as a DataSourceProvider.
 */
package app.core

class PipesFactory {
	
	fun createPipe(pipes: PipeFactory): DataSourceProvider {
        return PipeImpl(pipes)
    }
	
	
}
