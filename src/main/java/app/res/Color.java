/*
 * Holds fixed resource ids for the card view colors as static int fields.
 */
package app.res;

public final class Color {
    /**
     * These two get their values in the static block, so they are not compile-time constants.
     */
    public final static int cardview_dark_background;
    public final static int cardview_light_background;
    /**
     * These two are compile-time constants, so javac copies their values into any code that reads
     * them.
     */
    public final static int cardview_shadow_start_color = 2131099726;
    public final static int cardview_shadow_end_color = 2131099725;

    static {
        cardview_dark_background = 2131099723;
        cardview_light_background = 2131099724;
    }
}
