/*
 * A static holder with no instances. level is a plain static field that any code can change.
 */
package config;

/**
 * Process-wide runtime settings read by the key and install-id helpers.
 */
public final class RuntimeFlags {

    /** Log level; 0 logs nothing. */
    public static int level = 0;

    private RuntimeFlags() {
    }
}
