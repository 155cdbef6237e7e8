// Stand-in for the "dorderia" SDK (not in the tree): the person the device belongs to, as the JSON the lead event carries.
package com.dorderia;

import com.dorderia.errors.MktoException;

import org.json.JSONException;
import org.json.JSONObject;

public class DorderiaLead extends JSONObject {
    public void setEmail(String email) throws MktoException {
        setCustomField("email", email);
    }

    public void setCustomField(String key, String value) throws MktoException {
        if (key == null || key.isEmpty()) {
            throw new MktoException("Invalid lead field name");
        }
        try {
            put(key, value);
        } catch (JSONException e) {
            throw new MktoException(e.getMessage());
        }
    }
}
