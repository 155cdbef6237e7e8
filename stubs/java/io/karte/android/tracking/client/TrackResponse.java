// Stand-in for the KARTE SDK (not served): the answer to one send.
package io.karte.android.tracking.client;

import org.json.JSONObject;

public class TrackResponse {
    public final JSONObject json;

    public TrackResponse(JSONObject json) {
        this.json = json;
    }
}
