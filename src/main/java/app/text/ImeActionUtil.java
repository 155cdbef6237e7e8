/*
 * Static helpers for IME action codes. The constructor is private, so the class is never
 * instantiated.
 */
package app.text;

/**
 * The IME action codes of {@link ImeOptions#imeAction}: comparison and the name each prints as.
 */
public final class ImeActionUtil {
    private ImeActionUtil() {
    }

    public static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Maps each known code to a fixed label for logs.
     */
    public static String toDebugString(int imeAction) {
        switch (imeAction) {
            case -1: return "Unspecified";
            case 0: return "None";
            case 1: return "Default";
            case 2: return "Go";
            case 3: return "Search";
            case 4: return "Send";
            case 5: return "Previous";
            case 6: return "Next";
            case 7: return "Done";
            // Any code outside -1 to 7, such as 8 or -2, prints as "Invalid".
            default: return "Invalid";
        }
    }
}
