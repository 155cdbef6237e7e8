/*
 * Immutable value class for IME settings with field-by-field equality. The int fields are compared
 * and printed through helper classes, and hashCode folds all five fields, so equal options hash
 * alike.
 */
package app.text;

import ui.brush.ApplyCvBinder;
import ui.brush.CategoryCodes;
import ui.graphics.FilterRefreshEvent;

public final class ImeOptions {
    /**
     * Default is multi-line with capitalization 0, autocorrect on, keyboardType 1 and imeAction 1.
     */
    public static final ImeOptions Default = new ImeOptions(false, 0, true, 1, 1);
    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;

    public ImeOptions(boolean singleLine,
                       int capitalization,
                       boolean autoCorrect,
                       int keyboardType,
                       int imeAction) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }

    /**
     * Fields are checked in declaration order and the first mismatch returns false. Null and other
     * types fail the instanceof test.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImeOptions)) {
            return false;
        }
        ImeOptions imeOptions = (ImeOptions) other;
        if (this.singleLine != imeOptions.singleLine) {
            return false;
        }
        if (!FilterRefreshEvent.isEqual(this.capitalization, imeOptions.capitalization)) {
            return false;
        }
        if (this.autoCorrect != imeOptions.autoCorrect) {
            return false;
        }
        if (!ApplyCvBinder.isEqual(this.keyboardType, imeOptions.keyboardType)) {
            return false;
        }
        return ImeActionUtil.isEqual(this.imeAction, imeOptions.imeAction);
    }

    public int hashCode() {
        // Built from the inside out. singleLine's hash (1231 for true, 1237 for false) is
        // multiplied by 31 and combined with capitalization. autoCorrect's hash is then added, the
        // sum is multiplied by 31 and combined with keyboardType, and imeAction's hash is added
        // last.
        return Integer.hashCode(this.imeAction) + CategoryCodes.combineHash(this.keyboardType, (Boolean.hashCode(this.autoCorrect) + CategoryCodes.combineHash(this.capitalization, Boolean.hashCode(this.singleLine) *31, 31)) *31, 31);
    }
    @Override
    public String toString() {
        // The int fields print as their helpers' debug strings rather than as raw numbers.
        return "ImeOptions(singleLine=" + this.singleLine + ", capitalization=" + ((Object) FilterRefreshEvent.toDebugString(this.capitalization)) + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + ((Object) ApplyCvBinder.toDebugString(this.keyboardType)) + ", imeAction=" + ((Object) ImeActionUtil.toDebugString(this.imeAction)) + ')';
    }
}
