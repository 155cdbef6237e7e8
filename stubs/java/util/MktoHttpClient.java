// Stand-in for the "dorderia" SDK's HTTP client (not in the tree): JSON to and from the marketing server named by the meta-data (or system property) "dorderia.server_url", which follows the API's setting pdt.api.base when it names the default server; without one, every call fails as an unreachable server does.
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorderia.Dorderia;
import com.dorderia.errors.MktoException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class MktoHttpClient {
    private MktoHttpClient() {
    }

    public static JSONObject getJson(Context context, String path) throws MktoException {
        try {
            return exchange(context, path, "GET", null);
        } catch (IOException e) {
            throw new MktoException(e.getMessage());
        }
    }

    public static JSONObject post(Context context, String path, String body) throws IOException {
        return exchange(context, path, "POST", body);
    }

    private static JSONObject exchange(Context context, String path, String method, String body) throws IOException {
        String base = serverUrl(context);
        if (base == null) {
            throw new IOException("No marketing server is set (meta-data dorderia.server_url)");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(Dorderia.getNetworkTimeout());
            connection.setReadTimeout(Dorderia.getNetworkTimeout());
            connection.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Server answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return new JSONObject(bytes.toString("UTF-8"));
            }
        } catch (JSONException e) {
            throw new IOException(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String serverUrl(Context context) {
        // a run on this machine may point it elsewhere (the system property of the same name, as tests do)
        if (System.getProperty("dorderia.server_url") != null) {
            return System.getProperty("dorderia.server_url");
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // one under the app's default server follows the API's setting (pdt.api.base)
            return info.metaData != null ? network.HttpClientFactory.follow(info.metaData.getString("dorderia.server_url")) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
