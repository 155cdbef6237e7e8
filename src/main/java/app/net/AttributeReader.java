/*
 * Both readers prefer a resource reference and fall back to the attribute's literal text;
 * getString searches the given namespace, getColor only attributes without one.
 */
package app.net;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Reads a layout attribute by name, as written or through the resource it refers to.
 */
public final class AttributeReader {
    private AttributeReader() {
    }

    /** The attribute's text; a string resource it refers to is read. Null when the attribute is absent. */
    public static String getString(Resources r, AttributeSet attrs, String namespace, String name) {
        // 0 means the attribute is not a resource reference, or is absent.
        int id = attrs.getAttributeResourceValue(namespace, name, 0);
        return id != 0 ? r.getString(id) : attrs.getAttributeValue(namespace, name);
    }

    /** The attribute's colour, a colour resource or a "#RRGGBB" literal; black when absent. */
    public static int getColor(Resources r, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(null, name, 0);
        if (id != 0) {
            return r.getColor(id, null);
        }
        String value = attrs.getAttributeValue(null, name);
        // A literal such as "#FF0000" gives opaque red; unparseable text makes Color.parseColor
        // throw IllegalArgumentException.
        return value != null ? Color.parseColor(value) : Color.BLACK;
    }
}
