/*
 * Performs one HTTPS GET with optional query parameters and headers, and returns the status and
 * body as an HttpResponse. executeGet builds the final URL through buildUrl and applies ten-second
 * connect and read timeouts. It adds every entry of headers and then reads the whole response as
 * UTF-8 text. headers starts empty and is mutable, so callers add to it before calling executeGet.
 * The stream and the connection are released in finally on both success and failure.
 */
package app.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    /**
     * params is stored by reference, so changes the caller later makes to that map affect the
     * query of the next executeGet.
     */
    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    // Appends the params to the URL as a query string; an empty map leaves the URL as it is.
    public final String buildUrl(String base, Map<String, String> p) throws UnsupportedEncodingException {
        // Keys and values are URL-encoded, so a space, '&', '=' or '#' in one stays in its value.
        StringBuilder qs = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = p.entrySet().iterator();
        // With no parameters the base URL comes back unchanged, without a trailing '?'.
        if (!iterator.hasNext()) return base;
        Map.Entry<String, String> next = iterator.next();
        // A null value is written as an empty value, for example "key=". URLEncoder turns a space
        // into '+'.
        qs.append(URLEncoder.encode(next.getKey(), "UTF-8")).append("=").append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        while (iterator.hasNext()) {
            next = iterator.next();
            qs.append("&").append(URLEncoder.encode(next.getKey(), "UTF-8")).append("=").append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        }
        String q = qs.toString();
        if (q.isEmpty()) return base;
        if (!base.contains("?")) return base + "?" + q;
        return base + (base.endsWith("&") ? q : "&" + q);
    }

    /**
     * Connection and read failures propagate as IOException. For error statuses,
     * HttpURLConnection's getInputStream throws, so those surface as exceptions rather than as a
     * response.
     */
    public HttpResponse executeGet() throws IOException {
        HttpsURLConnection conn = null;
        InputStream is = null;
        int status = 0;
        String body = null;
        try {
            String requestUrl = buildUrl(url, params);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // The cast works only for an https URL. An http URL yields a connection that is not an
            // HttpsURLConnection, and the cast throws.
            conn = (HttpsURLConnection) new URL(requestUrl).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.addRequestProperty(e.getKey(), e.getValue());
            }
            conn.connect();
            status = conn.getResponseCode();
            is = conn.getInputStream();
            if (is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                // Reads in 8192-character chunks until end of stream, appending only the n
                // characters each read returned.
                char[] buf = new char[8192];
                StringBuilder sb = new StringBuilder();
                int n;
                while ((n = reader.read(buf)) != -1) {
                    sb.append(buf, 0, n);
                }
                body = sb.toString();
            }
            return new HttpResponse(status, body, 1);
        } finally {
            if (is != null) is.close();
            if (conn != null) conn.disconnect();
        }
    }
}
