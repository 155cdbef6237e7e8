/*
 * Builds a JSON object that maps the name of every public library registered on the running
 * KarteApp to its version. It then adds a fixed core entry.
 */
package io.karte.android.tracking;

import io.karte.android.KarteApp;
import io.karte.android.core.library.Library;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class ModuleInfo implements Serializable {
    public ModuleInfo() {
    }

    @Override
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        Iterator it = KarteApp.Companion.getSelf$core_release().getLibraries$core_release().iterator();
        while (it.hasNext()) {
            Library library = (Library) it.next();
            if (library.isPublic()) {
                json.put(library.getName(), library.getVersion());
            }
        }
        // Put after the loop, so it replaces any public library that also reports the name core.
        json.put("core", "2.13.0");
        return json;
    }
}
