/*
 * Holds the background of an in-app message, built either from a JSON object or from a Parcel, and
 * written back to a Parcel through the Parcelable contract. The JSON constructor sets exactly one
 * of url and color, so callers choose image or colour by testing getUrl for null. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, or the values
 * land in the wrong fields.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * if {@link InAppBackground#getUrl()} is not null then the {@link InAppMessage} will have an background image
 * else it will have background colour
 *
 */
@SuppressWarnings("unused")
public final class InAppBackground implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<InAppBackground> CREATOR = new Creator<InAppBackground>() {

        @Override
        public InAppBackground createFromParcel(Parcel in) {
            return new InAppBackground(in);
        }

        @Override
        public InAppBackground[] newArray(int size) {
            return new InAppBackground[size];
        }
    };

    private final String url;
    private final String color;
    private final int radius;
    private final String borderColor;
    private final int borderWidth;
    private final String action;

    public InAppBackground(JSONObject inAppBackground) throws JSONException {
        super();

        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // falls through to the colour branch, where a missing "color" key throws JSONException.
        if(!inAppBackground.isNull("uri")) {
            this.url = inAppBackground.getString("uri");
            this.color = null;
        } else {
            this.url = null;
            this.color = inAppBackground.getString("color");
        }

        this.radius = inAppBackground.getInt("radius");
        this.borderColor = inAppBackground.getString("border_color");
        this.borderWidth = inAppBackground.getInt("border_width");

        // The action is optional; when present it must be an object whose "android" string is
        // kept, otherwise getString throws.
        if(inAppBackground.has("action")) {
            JSONObject dAction = inAppBackground.getJSONObject("action");
            this.action = dAction.getString("android");
        } else {
            action = null;
        }
    }

    /**
     * Strings come first, in the order url, color, borderColor, action, then the ints radius and
     * borderWidth, exactly as writeToParcel writes them.
     */
    public InAppBackground(Parcel in) {
        super();
        url = in.readString();
        color = in.readString();
        borderColor = in.readString();
        action = in.readString();
        radius = in.readInt();
        borderWidth = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }

    public int getRadius() {
        return radius;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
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
        dest.writeString(url);
        dest.writeString(color);
        dest.writeString(borderColor);
        dest.writeString(action);
        dest.writeInt(radius);
        dest.writeInt(borderWidth);
    }
}
