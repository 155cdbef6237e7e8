/*
 * Describes the close button of an in-app message, built from a JSON object whose "style", "color"
 * and "layout_alignment" keys are required, or rebuilt from a Parcel. parseStyle turns the style
 * string into one of five Style values, and the Parcel form stores the style by its name. The
 * Parcel constructor and writeToParcel must keep the same field order: layoutAlignment, color,
 * action, style.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class InAppCloseButton implements Parcelable {

    public enum Style {
        STYLE1,
        STYLE2,
        STYLE3,
        STYLE4,
        STYLE5
    }

    public static final Creator<InAppCloseButton> CREATOR = new Creator<InAppCloseButton>() {

        @Override
        public InAppCloseButton createFromParcel(Parcel in) {
            return new InAppCloseButton(in);
        }

        @Override
        public InAppCloseButton[] newArray(int size) {
            return new InAppCloseButton[size];
        }
    };

    private final Style style;
    private final String color;
    private final String action;
    private final String layoutAlignment;

    public InAppCloseButton(JSONObject inAppImage) throws JSONException {
        super();

        this.style = parseStyle(inAppImage.getString("style"));
        this.color = inAppImage.getString("color");

        // Unlike the other models here, a missing action becomes an empty string rather than null,
        // so getAction does not return null for objects built from JSON.
        if(inAppImage.has("action")) {
            JSONObject dAction = inAppImage.getJSONObject("action");
            this.action = dAction.getString("android");
        } else {
            this.action = "";
        }

        this.layoutAlignment = inAppImage.getString("layout_alignment");
    }

    public InAppCloseButton(Parcel in) {
        super();

        layoutAlignment = in.readString();
        color = in.readString();
        action = in.readString();
        // The JSON constructor always sets a style, so writeToParcel always stores a name that
        // valueOf can map back.
        style = Style.valueOf(in.readString());
    }

    public Style getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }

    /**
     * Always false; the constructor reads no border key for the close button.
     */
    public boolean isBorder() {
        return false;
    }

    public String getAction() {
        return action;
    }

    public String getLayoutAlignment() {
        return layoutAlignment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(layoutAlignment);
        dest.writeString(color);
        dest.writeString(action);
        dest.writeString(style.name());
    }

    /**
     * Matches "style1" to "style5" ignoring case; for example "STYLE5" yields STYLE5, and anything
     * else throws JSONException.
     */
    private Style parseStyle(String scaleTypeString) throws JSONException {
        if(scaleTypeString.equalsIgnoreCase("style1")) {
            return Style.STYLE1;
        }

        if(scaleTypeString.equalsIgnoreCase("style2")) {
            return Style.STYLE2;
        }

        if(scaleTypeString.equalsIgnoreCase("style3")) {
            return Style.STYLE3;
        }

        if(scaleTypeString.equalsIgnoreCase("style4")) {
            return Style.STYLE4;
        }

        if(scaleTypeString.equalsIgnoreCase("style5")) {
            return Style.STYLE5;
        }

        throw new JSONException("'style' having invalid values");
    }
}
