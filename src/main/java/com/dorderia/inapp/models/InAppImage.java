/*
 * Describes an image view of an in-app message, parsed from a JSON object or rebuilt from a
 * Parcel. The JSON constructor requires a "uri" and accepts an optional "scale_type", which it
 * maps to the Scale enum. It also requires the margin, radius, border colour and border width.
 * writeToParcel and the Parcel constructor share one field order, and they carry the optional
 * scale type as its name or as null.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class InAppImage implements Parcelable {

    /**
     * The directions along which the image scales; the JSON names "both", "width" and "height" map
     * here, ignoring case.
     */
    public enum Scale {
        BOTH,
        WIDTH,
        HEIGHT
    }

    public static final Creator<InAppImage> CREATOR = new Creator<InAppImage>() {

        @Override
        public InAppImage createFromParcel(Parcel in) {
            return new InAppImage(in);
        }

        @Override
        public InAppImage[] newArray(int size) {
            return new InAppImage[size];
        }
    };

    private final String url;
    private final Scale scaleType;
    private final int margin;
    private final int radius;
    private final String borderColor;
    private final int borderWidth;
    private final String action;

    public InAppImage(JSONObject inAppImage) throws JSONException {
        super();

        // A missing key and a JSON null both count as null here, so every image must have a uri or
        // construction fails with JSONException.
        if(!inAppImage.isNull("uri")) {
            this.url = inAppImage.getString("uri");
        } else {
            throw new JSONException("'uri' is null for the image view");
        }

        // Without the key, scaleType is null, and that null is carried through the Parcel as well.
        if(inAppImage.has("scale_type")) {
            this.scaleType = parseScaleType(inAppImage.getString("scale_type"));
        } else {
            this.scaleType = null;
        }

        this.margin = inAppImage.getInt("margin");
        this.radius = inAppImage.getInt("radius");
        this.borderColor = inAppImage.getString("border_color");
        this.borderWidth = inAppImage.getInt("border_width");

        // Optional; the "android" string of the action object is kept, otherwise the action is
        // null.
        if(inAppImage.has("action")) {
            JSONObject dAction = inAppImage.getJSONObject("action");
            this.action = dAction.getString("android");
        } else {
            this.action = null;
        }
    }

    public InAppImage(Parcel in) {
        super();

        // The order is url, scale name, borderColor, action, then radius, margin and borderWidth,
        // matching writeToParcel exactly.
        url = in.readString();
        String scaleTypeString = in.readString();
        // A null string means no scale type was given; valueOf throws on a name outside Scale.
        scaleType = scaleTypeString != null ? Scale.valueOf(scaleTypeString) : null;
        borderColor = in.readString();
        action = in.readString();
        radius = in.readInt();
        margin = in.readInt();
        borderWidth = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public Scale getScaleType() {
        return scaleType;
    }

    public int getMargin() {
        return margin;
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

        // name() is written so that Scale.valueOf can restore it; a null string records that the
        // scale type is absent.
        if(scaleType != null) {
            dest.writeString(scaleType.name());
        } else {
            dest.writeString(null);
        }

        dest.writeString(borderColor);
        dest.writeString(action);
        dest.writeInt(radius);
        dest.writeInt(margin);
        dest.writeInt(borderWidth);
    }

    /**
     * For example, "Width" gives WIDTH, while "fit" or any other text throws JSONException, so a
     * bad value rejects the whole image.
     */
    private Scale parseScaleType(String scaleTypeString) throws JSONException {
        if(scaleTypeString.equalsIgnoreCase("both")) {
            return Scale.BOTH;
        }

        if(scaleTypeString.equalsIgnoreCase("height")) {
            return Scale.HEIGHT;
        }

        if(scaleTypeString.equalsIgnoreCase("width")) {
            return Scale.WIDTH;
        }

        throw new JSONException("'scale_type' having invalid values");
    }
}
