/*
 * A named property whose type code decides which of its value fields toString prints.
 */
package app.style;

import analytics.StringUtilsKt;

import app.text.TextFormatter;

public final class PropertyValue {
    public String name;
    public int type;
    public int intValue;
    public boolean boolValue;
    public float floatValue;
    public String stringValue;


    /**
     * Formats a color as # plus exactly eight lowercase hex digits. Zeros are prefixed and the
     * last eight characters kept, so 0xFF gives #000000ff and a negative int such as 0xFF00FF00
     * gives #ff00ff00.
     */
    public static String toColorHex(int color){
        String fmt = "00000000" + Integer.toHexString(color);
        return "#" + fmt.substring(fmt.length() - 8);
    }

    @Override
    public final String toString() {
        String str = this.name + ":";
        // Code 900 prints intValue, 901 and 905 print floatValue, 902 prints intValue as a color,
        // 903 prints stringValue and 904 prints boolValue. Any other code prints ???? after the
        // name.
        switch (this.type) {
            case 900:
                return StringUtilsKt.newStringBuilder(str).append(intValue).toString();
            case 901:
                return StringUtilsKt.newStringBuilder(str).append(this.floatValue).toString();
            case 902:
                return StringUtilsKt.newStringBuilder(str).append(PropertyValue.toColorHex(this.intValue)).toString();
            case 903:
                return StringUtilsKt.newStringBuilder(str).append(this.stringValue).toString();
            case 904:
                return StringUtilsKt.newStringBuilder(str).append(this.boolValue).toString();
            case 905:
                return StringUtilsKt.newStringBuilder(str).append(this.floatValue).toString();
            default:
                return TextFormatter.concat(str, "????");
        }
    }
}
