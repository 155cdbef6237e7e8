/*
 * Supplies a shared INSTANCE whose behaviour all comes from SaveStateKeyUtil.
 */
package app.draw;

public final class TransitionDefaults extends SaveStateKeyUtil {

    public static final TransitionDefaults INSTANCE = new TransitionDefaults();

}
