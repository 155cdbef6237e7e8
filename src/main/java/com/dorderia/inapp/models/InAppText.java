package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class containing the model of text in in app message
 * There can be two text fields in a inapp message - primary text and secondary text
 *
 */
public class InAppText implements Parcelable {

    private final String text;
    private final String action;
    private int size;
    private final String color;
    private final String alignment;
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;

    public static final Creator<InAppText> CREATOR = new Creator<InAppText>() {
        @Override
        public InAppText createFromParcel(Parcel in) {
            return new InAppText(in);
        }

        @Override
        public InAppText[] newArray(int size) {
            return new InAppText[size];
        }
    };

    /**
     * Constructor to set all fields of in app message text
     *
     * @param jsonObject indicating details of text in in app message passed from server
     */

    public InAppText(JSONObject jsonObject) throws JSONException {
        // Every style key is required, and a missing one throws JSONException.
        text = jsonObject.getString("text");
        this.size = jsonObject.getInt("size");
        color = jsonObject.getString("color");
        alignment = jsonObject.getString("alignment");
        bold = jsonObject.getBoolean("bold");
        italic = jsonObject.getBoolean("italic");
        underline = jsonObject.getBoolean("underline");
        // If "action" is present, it must be an object with an "android" string, otherwise this
        // throws. A missing "action" leaves no action.
        if(jsonObject.has("action")){
            JSONObject objectAction = jsonObject.getJSONObject("action");
            action = objectAction.getString("android");
        } else {
            action = null;
        }
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: size, four strings, then
     * the style flags.
     */
    public InAppText(Parcel in) {
        boolean[] pair = new boolean[]{false, false, false};
        size = in.readInt();
        text = in.readString();
        action = in.readString();
        color = in.readString();
        alignment = in.readString();
        // The array length must equal the written length of 3, otherwise reading throws. The
        // initial false values are always overwritten.
        in.readBooleanArray(pair);
        bold = pair[0];
        italic = pair[1];
        underline = pair[2];
    }

    /**
     * Returns text field of in app message
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Returns size of text field of in app message
     *
     * @return size in sp
     */
    public int getSize() {
        return size;
    }

    /**
     * Returns the color of text field of in app message
     *
     * @return color as string (hex)
     */
    public String getColor() {
        return color;
    }

    /**
     * Returns alignment type of text field of in app message
     *
     * @return String
     */

    public String getAlignment() {
        return alignment;
    }

    /**
     * Describes whether text should be bold
     *
     * @return true if text should be bold, else false
     */

    public boolean isBold() {
        return bold;
    }

    /**
     * Describes whether text should be italic
     *
     * @return true if text should be italic, else false
     */

    public boolean isItalic() {
        return italic;
    }

    /**
     * Describes whether text should be underline
     *
     * @return true if text should be underline, else false
     */

    public boolean isUnderline() {
        return underline;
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
        dest.writeString(action);
        dest.writeString(color);
        dest.writeString(alignment);
        // The three style flags are packed in the order bold, italic, underline, and the
        // constructor unpacks them by that index.
        dest.writeBooleanArray(new boolean[]{bold, italic, underline});
    }
}
