package we;

import java.util.regex.Pattern;

/**
 * Host name patterns that the certificate host check uses.
 */
public final class HostnamePatterns {
    /** A literal IP address: IPv6 (hex groups with colons) or IPv4 (digits and dots). */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
