/*
 * Immutable pair of a string label and a boolean flag.
 */
package app.holders;

public final class LabelFlagPair {
    public final String label;
    public final boolean flag;

    public LabelFlagPair(String label, boolean flag) {
        this.label = label;
        this.flag = flag;
    }
}
