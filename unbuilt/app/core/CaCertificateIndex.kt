/*
 * Indexes CA certificates by subject name, so findTrustedIssuer can pick the candidates whose
 * subject equals a certificate's issuer. It returns the first candidate whose public key verifies
 * the certificate's signature, or null. Equality and hashing compare the whole index map.
 */
package app.core

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/** Looks up the trusted CA certificate that issued and signed a given certificate. */
internal class CaCertificateIndex(
    vararg caCerts: X509Certificate
) : TrustRootIndex {
    private val certificatesByIssuer = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        caCerts.forEach {
            // Certificates that share a subject go into one set.
            certificatesByIssuer.getOrPut(it.subjectX500Principal, ::mutableSetOf).add(it)
        }
    }

    override fun findTrustedIssuer(cert: X509Certificate): X509Certificate? {
        return certificatesByIssuer[cert.issuerX500Principal]
            ?.find {
                try {
                    cert.verify(it.publicKey)
                    true
                } catch (e: Exception) {
                    false
                }
            }
    }

    override fun equals(other: Any?): Boolean = other === this ||
        other is CaCertificateIndex &&
        other.certificatesByIssuer == certificatesByIssuer

    override fun hashCode(): Int =
        certificatesByIssuer.hashCode()
}
