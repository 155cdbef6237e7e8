/*
 * Immutable boolean and int pair; the constructor takes the index first.
 */
package app.holders;

public final class FlagIndexPair {
    public final boolean flag;
    public final int index;

    public FlagIndexPair(int index, boolean flag) {
        this.flag = flag;
        this.index = index;
    }
}
