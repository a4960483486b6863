/*
 * Declares one call that yields ConnectionStreams for a certificate, or throws I/O or parse
 * errors.
 */
package app.core;

import java.io.IOException;
import java.security.cert.CertificateParsingException;

/** Source of certificate data. */
public interface CertificateSource {
    ConnectionStreams getCertificate() throws IOException, CertificateParsingException;
}
