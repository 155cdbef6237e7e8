/*
 * Describes a button of an in-app message, parsed from a JSON object or restored from a Parcel and
 * written back through writeToParcel. When "uri" holds a value the button is an image, and style,
 * color, gradient and border are left null or false. Otherwise those four keys are required and
 * parseStyle maps the style string to the Style enum. The text and its formatting keys are
 * required in both cases. Reading and writing the Parcel share one field order plus a five-element
 * boolean array, so changing one side alone corrupts the restored object.
 */
package com.dorderia.inapp.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>
 * If the {@link InAppButton#getUrl()} is not null then style, color, gradient and border are not set
 * </li>
 * <li>
 * Else, the attributes might have the color to set for button
 * </li>
 * </ul>
 */
@SuppressWarnings("unused")
public class InAppButton implements Parcelable {

    /**
     * Button style variants; the JSON names "style1" to "style3" map here, ignoring case.
     */
    public enum Style {
        STYLE1,
        STYLE2,
        STYLE3
    }

    public static final Creator<InAppButton> CREATOR = new Creator<InAppButton>() {

        @Override
        public InAppButton createFromParcel(Parcel in) {
            return new InAppButton(in);
        }

        @Override
        public InAppButton[] newArray(int size) {
            return new InAppButton[size];
        }
    };

    /**
     * The border colour is a packed ARGB int for opaque white; the other two constants are plain
     * ints.
     */
    public static final int DEFAULT_BORDERCOLOR = Color.WHITE;
    public static final int DEFAULT_BORDERWIDTH = 2;

    public static final int DEFAULT_CORNER_RADIOUS = 12;

    private final String url;
    private final Style style;
    private final String text;
    private final int size;
    private String color;
    private final String textColor;
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final boolean gradient;
    private final boolean border;
    private final String action;

    public InAppButton(JSONObject dButton) throws JSONException {
        super();

        // A uri with a value selects the image variant; a missing key or JSON null selects the
        // styled variant, where a missing "style", "color", "gradient" or "border" key throws
        // JSONException.
        if(dButton.has("uri") && !dButton.isNull("uri")) {
            this.url = dButton.getString("uri");
            this.style = null;
            this.color = null;
            this.gradient = false;
            this.border = false;
        } else {
            this.url = null;
            this.style = parseStyle(dButton.getString("style"));
            this.color = dButton.getString("color");
            this.gradient = dButton.getBoolean("gradient");
            this.border = dButton.getBoolean("border");
        }

        this.text = dButton.getString("text");
        this.size = dButton.getInt("text_size");
        this.textColor = dButton.getString("text_color");
        this.bold = dButton.getBoolean("bold");
        this.italic = dButton.getBoolean("italic");
        this.underline = dButton.getBoolean("underline");

        // Optional action object; only its "android" string is kept, otherwise the action is null.
        if(dButton.has("action")) {
            JSONObject dAction = dButton.getJSONObject("action");
            this.action = dAction.getString("android");
        } else {
            this.action = null;
        }
    }

    public InAppButton(Parcel in) {
        super();

        // The read order must mirror writeToParcel: size, then the five strings, then the style
        // name, then the booleans.
        size = in.readInt();
        text = in.readString();
        color = in.readString();
        url = in.readString();
        textColor = in.readString();
        action = in.readString();

        String styleString = in.readString();
        // A null style name stands for the image variant; valueOf throws IllegalArgumentException
        // on a name that is not in Style.
        style = styleString != null ? Style.valueOf(styleString) : null;

        // readBooleanArray needs the same length that was written, so this stays 5 in step with
        // writeToParcel; indexes 0 to 4 are bold, italic, underline, gradient and border.
        boolean[] boolValues = new boolean[5];
        in.readBooleanArray(boolValues);

        bold = boolValues[0];
        italic = boolValues[1];
        underline = boolValues[2];
        gradient = boolValues[3];
        border = boolValues[4];
    }

    public String getUrl() {
        return url;
    }

    public Style getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isGradient() {
        return gradient;
    }

    public boolean isBorder() {
        return border;
    }

    public String getAction() {
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
        dest.writeString(text);
        dest.writeString(color);
        dest.writeString(url);
        dest.writeString(textColor);
        dest.writeString(action);
        // Written as the enum name so that the Parcel constructor can use Style.valueOf; null
        // marks the image variant.
        dest.writeString(style != null ? style.name() : null);

        boolean[] boolValues = new boolean[5];
        boolValues[0] = bold;
        boolValues[1] = italic;
        boolValues[2] = underline;
        boolValues[3] = gradient;
        boolValues[4] = border;

        dest.writeBooleanArray(boolValues);
    }

    /**
     * Compares ignoring case, so "Style2" gives STYLE2, while any other text such as "style4"
     * throws JSONException and aborts construction.
     */
    private Style parseStyle(String style) throws JSONException {
        if(style.equalsIgnoreCase("style1")) {
            return Style.STYLE1;
        }

        if(style.equalsIgnoreCase("style2")) {
            return Style.STYLE2;
        }

        if(style.equalsIgnoreCase("style3")) {
            return Style.STYLE3;
        }

        throw new JSONException("'style' having invalid values");
    }
}
