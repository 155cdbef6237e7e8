/*
 * Holds a char array with start, end and cursor indices. length is end minus start, so a new
 * buffer, whose fields are all 0, reports a length of 0.
 */
package app.text;

public final class TextBuffer {

    public char[] chars;

    public int cursor;

    public int end;

    public int start;
    public TextBuffer() {
    }

    public final int length() {
        return this.end - this.start;
    }

    @Override
    public final String toString() {
        return "";
    }
}
