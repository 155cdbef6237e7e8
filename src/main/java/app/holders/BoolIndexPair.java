/*
 * Immutable boolean and int pair; the constructor takes the index first.
 */
package app.holders;

public final class BoolIndexPair {
    public final boolean flag;
    public final int index;

    public BoolIndexPair(int index, boolean flag) {
        this.flag = flag;
        this.index = index;
    }
}
