package app.core

import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the session of the live connection: set when connected, cleared when that session's
 * connection ends.
 */
class SessionStore : ConnectionListener.EmptyConnectionListener() {
    private val session = AtomicReference<PipestoneSession?>(null)

    fun currentSession(): PipestoneSession? = session.get()

    override fun onReceive(msg: PipestoneSession, server: SessionSpec) {
        session.set(msg)
    }

    override fun onSend(msg: PipestoneSession, server: SessionSpec) {
        session.compareAndSet(msg, null)
    }
}
