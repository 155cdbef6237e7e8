/*
 * Immutable int and boolean pair, in the same order as its constructor.
 */
package app.holders;

public final class IndexFlagPair {
    public final int index;
    public final boolean flag;

    public IndexFlagPair(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }
}
