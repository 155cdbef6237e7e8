package net.ralmero;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a given certificate.
 */
public interface TrustAnchorFinder {
    /** The trusted issuer of the certificate, or null when none matches. */
    X509Certificate findIssuer(X509Certificate certificate);
}
