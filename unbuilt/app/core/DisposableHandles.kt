package app.core

/** Creates a new [Disposable] which marks itself disposed and runs [onDispose] on every [Disposable.dispose] call. */
fun createDisposableHandle(onDispose: Disposable.() -> Unit): Disposable =
    object : Disposable {
        @Volatile private var disposed: Boolean = false
        fun setDisposed(newValue: Boolean) { disposed = newValue }

        // Each call marks the handle disposed and runs onDispose again; repeated calls are not
        // filtered out.
        override fun dispose() {
            setDisposed(true)
            onDispose()
        }
    }
