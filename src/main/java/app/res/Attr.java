/*
 * Integer constants named after card view attributes.
 */
package app.res;

public final class Attr {

    /**
     * cardViewStyle is assigned in the static block, so unlike the other fields it is not a
     * compile-time constant. Other classes read it at run time instead of inlining it, and that
     * read initializes this class.
     */
    public final static int  cardViewStyle;
    public final static int  cardCornerRadius = 2130968718;
    public final static int  cardBackgroundColor = 2130968717;
    public final static int  cardElevation = 2130968719;
    public final static int  cardPreventCornerOverlap = 2130968722;
    public final static int  cardUseCompatPadding = 2130968723;
    public final static int  cardMaxElevation = 2130968721;
    public final static int  contentPadding = 2130968847;
    public final static int  contentPaddingLeft = 2130968850;
    public final static int  contentPaddingRight = 2130968851;
    public final static int  contentPaddingTop = 2130968853;
    public final static int  contentPaddingBottom = 2130968848;

    static {
        cardViewStyle = 2130968724;
    }
}
