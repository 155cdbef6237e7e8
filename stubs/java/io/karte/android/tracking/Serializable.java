// Stand-in for the KARTE SDK (not served): something that writes itself as JSON for tracking data.
package io.karte.android.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public interface Serializable {
    JSONObject serialize() throws JSONException;
}
