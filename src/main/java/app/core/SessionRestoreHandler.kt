/*
 * Keeps hold of the most recently received Pipestone session and resets it when a connection error
 * cannot be recovered from. onReceive stores the session. onSend clears it only if that same
 * session is still stored. onThrowable asks the shared ErrorInspector about the error and, if
 * restoring is ruled out, resets whatever session is stored at that moment.
 */
package app.core

import app.core.ConnectionListener.EmptyConnectionListener
import com.fenvetro.aurora.mobile.log.Logger
import java.util.concurrent.atomic.AtomicReference
import kotlin.sequences.Sequence

internal class SessionRestoreHandler : EmptyConnectionListener() {
    private val logger: Logger = LoggerFactory.createLogger("ConnectionCorrector")

    private val session: AtomicReference<PipestoneSession?> = AtomicReference(null)

    override fun onSend(session: PipestoneSession, spec: SessionSpec) {
        // compareAndSet leaves a different, newer session from onReceive in place, so only the
        // session that was just sent is forgotten.
        this.session.compareAndSet(session, null)
    }

    override fun onReceive(session: PipestoneSession, spec: SessionSpec) {
        this.session.set(session)
    }

    override fun onThrowable(error: Throwable) {
        if (!inspector.isRestorable(error)) {
            logger.debug("Pipestone session is not restorable. Dropping the session...", error)
            val currentSession = session.get()
            currentSession?.reset()
        }
    }

    private class ErrorInspector {
        private fun causeChain(initial: Throwable): Sequence<Throwable> {
            return generateSequence<Throwable>(initial) { curr ->
                curr.cause
            }
        }

        /**
         * Walks the throwable and then each nested cause. Returns false as soon as any link is an
         * IllegalStateException whose message contains the text below; a null message never
         * matches.
         */
        fun isRestorable(e: Throwable): Boolean {
            with(causeChain(e)) {
                if (any {
                        it is IllegalStateException
                                && it.message?.contains("Received response version") == true
                    }) {
                    return false
                }
            }
            return true
        }
    }

    companion object {
        private val inspector = ErrorInspector()
    }

}
