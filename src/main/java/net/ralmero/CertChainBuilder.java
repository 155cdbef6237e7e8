/*
 * Builds a certificate chain from the peer's presented list toward a trusted anchor, following
 * issuer links one step at a time from the first presented certificate. At each step it first asks
 * the TrustAnchorFinder for a trusted issuer. Otherwise it takes the next link from the remaining
 * presented certificates, matching the issuer name to the subject name and checking the signature.
 * The chain is returned once a self-signed anchor verifies with its own key, or once the presented
 * links run out after some anchor was reached. A chain that reaches no anchor, or needs more than
 * nine steps, raises SSLPeerUnverifiedException.
 */
package net.ralmero;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertChainBuilder extends CertChainCleaner {
    public final TrustAnchorFinder anchors;

    public CertChainBuilder(TrustAnchorFinder trustAnchorFinder) {
        this.anchors = trustAnchorFinder;
    }

    @Override // net.ralmero.CertChainCleaner
    public final List buildChain(String str, List list) throws SSLPeerUnverifiedException {
        // A working copy, so certificates used below can be removed without touching the caller's
        // list; the first entry is taken as the leaf, and an empty list makes removeFirst throw.
        ArrayDeque arrayDeque = new ArrayDeque(list);
        ArrayList arrayList = new ArrayList();
        arrayList.add((X509Certificate) arrayDeque.removeFirst());
        boolean z2 = false;
        // Caps the walk at nine issuer steps, which bounds the work for long or looping inputs.
        for (int i = 0; i < 9; i++) {
            X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
            X509Certificate findIssuer = this.anchors.findIssuer(x509Certificate);
            if (findIssuer != null) {
                // When the chain is still only the leaf and the anchor is that same certificate,
                // it is not added a second time.
                if (arrayList.size() > 1 || !x509Certificate.equals(findIssuer)) {
                    arrayList.add(findIssuer);
                }
                // Equal issuer and subject names plus a signature that verifies with the anchor's
                // own key mark a root, which ends the chain; if verification fails, the walk
                // continues from the anchor.
                if (findIssuer.getIssuerDN().equals(findIssuer.getSubjectDN())) {
                    try {
                        findIssuer.verify(findIssuer.getPublicKey());
                        return arrayList;
                    } catch (GeneralSecurityException unused) {
                    }
                }
                z2 = true;
            } else {
                Iterator it = arrayDeque.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // Reaching any anchor at an earlier step is enough; the chain then ends at
                        // the last certificate found.
                        if (z2) {
                            return arrayList;
                        }
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                    }
                    X509Certificate x509Certificate2 = (X509Certificate) it.next();
                    if (x509Certificate.getIssuerDN().equals(x509Certificate2.getSubjectDN())) {
                        try {
                            x509Certificate.verify(x509Certificate2.getPublicKey());
                            // Removing the used certificate keeps it from being matched again, so
                            // a cycle among the presented certificates cannot repeat it.
                            it.remove();
                            arrayList.add(x509Certificate2);
                            break;
                        } catch (GeneralSecurityException unused2) {
                        }
                    }
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof CertChainBuilder) && ((CertChainBuilder) obj).anchors.equals(this.anchors));
    }

    @Override
    public final int hashCode() {
        return this.anchors.hashCode();
    }
}
