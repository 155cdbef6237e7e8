/*
 * Checks a host name against an X.509 certificate's subject alternative names for an HTTPS
 * HostnameVerifier. verify takes the session's first peer certificate and passes it to
 * verifyHostname. That method routes IP literals to exact, case-insensitive matching against IP
 * entries and other names to DNS entries, which may hold a single leading wildcard label.
 * getAltNames extracts entries of one type, and any parse failure yields an empty list, so the
 * host does not match.
 */
package net.ralmero;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import we.HostnamePatterns;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * The class has no fields, so this one shared instance can serve every caller.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * IP address entries come first in the returned list, then DNS names.
     */
    public static ArrayList getSubjectAltNames(X509Certificate x509Certificate) {
        List<String> altNames = getAltNames(x509Certificate, 7);
        List<String> altNames2 = getAltNames(x509Certificate, 2);
        ArrayList arrayList = new ArrayList(altNames2.size() + altNames.size());
        arrayList.addAll(altNames);
        arrayList.addAll(altNames2);
        return arrayList;
    }

    // Type 7 is an IP address entry, type 2 a DNS name entry.
    public static List<String> getAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                // Each entry is a list with the type tag first and the value second; null or
                // shorter entries are skipped.
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public static boolean verifyHostname(String str, X509Certificate x509Certificate) {
        // IP literals are matched only against IP entries and other names only against DNS
        // entries; the certificate's subject common name is never consulted.
        boolean matches = HostnamePatterns.IP_ADDRESS_PATTERN.matcher(str).matches();
        boolean z = true;
        if (matches) {
            List<String> altNames = getAltNames(x509Certificate, 7);
            int size = altNames.size();
            for (int i = 0; i < size; i++) {
                if (str.equalsIgnoreCase(altNames.get(i))) {
                    return z;
                }
            }
        } else {
            // Lowercasing with a fixed locale keeps the result independent of the device language.
            String hostname = str.toLowerCase(Locale.US);
            for (String pattern : getAltNames(x509Certificate, 2)) {
                // The pattern is skipped when either the host or the pattern is empty, starts with
                // a dot, or ends with two dots.
                if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..") && pattern != null
                        && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                    String absoluteHostname;
                    if (!hostname.endsWith(".")) {
                        // A trailing dot makes both names absolute, so "example.com" and
                        // "example.com." compare equal.
                        absoluteHostname = hostname.concat(".");
                    } else {
                        absoluteHostname = hostname;
                    }
                    if (!pattern.endsWith(".")) {
                        pattern = pattern.concat(".");
                    }
                    String lowerPattern = pattern.toLowerCase(Locale.US);
                    if (!lowerPattern.contains("*")) {
                        if (absoluteHostname.equals(lowerPattern)) {
                            return z;
                        }
                    } else if (lowerPattern.startsWith("*.") && lowerPattern.indexOf(42, 1) == -1 && absoluteHostname.length() >= lowerPattern.length()
                            && !"*.".equals(lowerPattern)) {
                        String suffix = lowerPattern.substring(1);
                        if (!absoluteHostname.endsWith(suffix)) {
                            continue;
                        }
                        // The wildcard may only cover a single label.
                        int i = absoluteHostname.length() - suffix.length();
                        if (i > 0) {
                            i--;
                            if (absoluteHostname.lastIndexOf(46, i) != -1) {
                                continue;
                            }
                        }
                        return z;
                    }
                }
            }
        }
        return false;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the first peer certificate, the leaf, is checked; a session without verified
            // peers throws SSLPeerUnverifiedException, which is an SSLException, and yields false.
            return verifyHostname(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
