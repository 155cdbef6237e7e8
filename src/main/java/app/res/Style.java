/*
 * Integer constants named after card view styles.
 */
package app.res;

public final class Style {
    public final static int CardView;
    public final static int CardView_Dark = 2131886363;
    public final static int CardView_Light = 2131886364;
    public final static int Base_CardView = 2131886099;

    static {
        // CardView is assigned here rather than inline, so it is not a compile-time constant and
        // other classes read it at run time.
        CardView = 2131886362;
    }
}
