package app.core

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket

/**
 * Selects the first [connection spec][ConnectionSpec] that is compatible with an SSL socket,
 * moving on to later specs after a recoverable failure.
 */
class ConnectionSpecSelection constructor(
  /** All acceptable modes for the TLS configuration. */
  private val connectionSpecs: List<ConnectionSpec>,
) {
  /** The index of the next [ConnectionSpec] to use. */
  private var nextModelIndex = 0

  /** Whether a later [ConnectionSpec] is still compatible with the socket. */
  private var connectionSupported = false

  /** Whether an attempt has already failed, so the next one is a fallback. */
  private var fallback = false

  /** Applies the next compatible [ConnectionSpec] to [sslSocket] and returns it. */
  @Throws(UnknownServiceException::class)
  fun configureSecureSocket(sslSocket: SSLSocket): ConnectionSpec {
    // The scan starts after the last spec used, so each call tries a new one and never repeats an
    // earlier spec.
    var tlsVersion: ConnectionSpec? = null
    val connectionSpecIndex = nextModelIndex
    for (i in connectionSpecIndex until connectionSpecs.size) {
      val candidateVersion = connectionSpecs[i]
      if (candidateVersion.isCompatible(sslSocket)) {
        tlsVersion = candidateVersion
        nextModelIndex = i + 1
        break
      }
    }

    if (tlsVersion != null) {
      // Must be computed after nextModelIndex moves on, so it asks whether a spec after this one
      // still fits.
      this.connectionSupported = hasCompatibleSpec(sslSocket)
      // Once any attempt has failed, fallback is true and is passed to every later spec.
      tlsVersion.apply(sslSocket, fallback)
      return tlsVersion
    } else {
      // No compatible spec is left from nextModelIndex on, including when the list is empty.
      val isFallback = fallback
      val modes = connectionSpecs.toString()
      val enabledProtocols = sslSocket.enabledProtocols!!.contentToString()
      throw UnknownServiceException(
        "Unable to find acceptable protocols. "
          + "isFallback=$isFallback"
          + ", modes=$modes"
          + ", supported protocols=$enabledProtocols")
    }
  }

  /**
   * Marks every later attempt as a fallback, even when this failure is not recoverable.
   */
  fun isRecoverable(e: IOException): Boolean {
    fallback = true

    if (!connectionSupported) return false // No other compatible spec to fall back to.

    // Protocol errors and interruptions, including timeouts, end the retry.
    when (e) {
        is ProtocolException -> return false
        is InterruptedIOException -> return false
    }

    // A handshake failing on a certificate check would fail the same way with any spec.
    if (e is SSLHandshakeException) {
      if (e.cause is CertificateException) {
        return false
      }
    }
    if (e is SSLPeerUnverifiedException) return false
    // Only the remaining SSL failures are retried with the next spec.
    return e is SSLException
  }

  /**
   * Returns true if a [ConnectionSpec] from the next index on is compatible with [socket].
   */
  fun hasCompatibleSpec(socket: SSLSocket): Boolean {
    // Only specs after the one last chosen count; an empty tail gives false.
    for (i in nextModelIndex until connectionSpecs.size) {
      if (connectionSpecs[i].isCompatible(socket)) {
        return true
      }
    }
    return false
  }
}
