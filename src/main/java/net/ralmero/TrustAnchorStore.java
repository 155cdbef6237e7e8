/*
 * Indexes trusted certificates by subject name, so findIssuer can find a certificate's trusted
 * signer with one map lookup on the issuer name followed by signature checks. Certificates sharing
 * a subject are kept together in insertion order. This gives CertChainBuilder its anchor lookups,
 * and equality is defined by the stored contents.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustAnchorStore implements TrustAnchorFinder {
    /**
     * Maps each subject X500Principal to the set of certificates carrying it; duplicate
     * certificates collapse within the set.
     */
    public final LinkedHashMap certsBySubject = new LinkedHashMap();

    public TrustAnchorStore(X509Certificate... x509CertificateArr) {
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set set = (Set) this.certsBySubject.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet(1);
                this.certsBySubject.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
    }

    @Override // net.ralmero.TrustAnchorFinder
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        // Candidates are the certificates whose subject equals the given certificate's issuer
        // name; no candidates gives null.
        Set<X509Certificate> set = (Set) this.certsBySubject.get(x509Certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        for (X509Certificate x509Certificate2 : set) {
            PublicKey publicKey = x509Certificate2.getPublicKey();
            try {
                // A name match alone is not enough: the first candidate whose public key verifies
                // the signature is returned, and any exception moves on to the next.
                x509Certificate.verify(publicKey);
                return x509Certificate2;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality follows the stored anchors, which in turn lets CertChainBuilder instances over
        // equal stores compare equal.
        return obj == this || ((obj instanceof TrustAnchorStore) && ((TrustAnchorStore) obj).certsBySubject.equals(this.certsBySubject));
    }

    @Override
    public final int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
