// Stand-in for the "dorderia" SDK (not in the tree): the details sent with a reported action, as the JSON the event carries.
package com.dorderia;

import org.json.JSONException;
import org.json.JSONObject;

public class DorderiaActionMetaData extends JSONObject {
    public void setActionType(String value) {
        set("actionType", value);
    }

    public void setActionDetails(String value) {
        set("actionDetails", value);
    }

    public void setActionLength(String value) {
        set("actionLength", value);
    }

    public void setActionMetric(String value) {
        set("actionMetric", value);
    }

    private void set(String key, String value) {
        try {
            put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
