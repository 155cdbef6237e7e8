/*
 * Immutable pair of an integer code and its label.
 */
package app.career.ui;

public final class CodeLabel {
    public final int code;
    public final String label;

    public CodeLabel(int i, String str) {
        this.code = i;
        this.label = str;
    }
}
