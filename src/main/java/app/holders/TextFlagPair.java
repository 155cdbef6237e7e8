/*
 * Immutable pair of a text string and a boolean flag.
 */
package app.holders;

public final class TextFlagPair {
    public final String text;
    public final boolean flag;

    public TextFlagPair(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
