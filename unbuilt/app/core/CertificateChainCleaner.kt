/*
 * Produces a verified certificate chain by passing the chain and hostname to the platform's
 * X509TrustManagerExtensions built around the trust manager. A CertificateException becomes an
 * SSLPeerUnverifiedException that keeps the original as its cause. Two cleaners are equal only
 * when they wrap the identical trust manager instance. The factory returns null when building the
 * extensions throws IllegalArgumentException.
 */
package app.core

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : CertificateChainCleanerBase() {

    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun cleanCertificateChain(chain: List<Certificate>, hostname: String): List<Certificate> {
        try {
            // The cast assumes that every element is an X509Certificate, and the auth type is
            // always RSA.
            return extensions.checkServerTrusted((chain as List<X509Certificate>).toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            val exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean = other is CertificateChainCleaner &&
        other.trustManager === trustManager

    /**
     * Uses the identity hash so it agrees with the reference equality used in equals.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)

    companion object {
        fun create(trustManager: X509TrustManager): CertificateChainCleaner? {
            return try {
                val extensions = X509TrustManagerExtensions(trustManager)
                CertificateChainCleaner(trustManager, extensions)
            } catch (_: IllegalArgumentException) {
                null
            }
        }
    }
}
