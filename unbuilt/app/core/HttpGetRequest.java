/*
 * Sends an HTTPS GET built from a base URL and a map of query parameters, with headers added
 * beforehand through addHeader. execute appends the encoded query to the URL and applies 10-second
 * connect and read timeouts. It then reads the whole response body as UTF-8 and returns the status
 * code and body together as a StatusMessage. The stream and the connection are closed on both the
 * success path and the exception path.
 */
package app.core;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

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
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    /**
     * Filled only through the chainable addHeader and copied onto the connection during execute.
     */
    public final Map headers;
    public final Map queryParams;
    public final String url;

    public HttpGetRequest(String str, Map map) {
        this.url = str;
        this.queryParams = map;
        this.headers = new HashMap();
    }

    public final String buildQueryString(Map map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        // An empty map gives an empty string, and appendQuery then returns the URL unchanged.
        if (!it.hasNext()) {
            return "";
        }
        Map.Entry entry = (Map.Entry) it.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        // Values are URL-encoded but keys are not, and a null value becomes an empty value. For
        // example, {a: "x y", b: null} gives "a=x+y&b=".
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) entry2.getKey());
            sb.append("=");
            sb.append(entry2.getValue() != null ? URLEncoder.encode((String) entry2.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    public final String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        // Reads 8192-character chunks until read returns -1 and appends only the characters
        // actually read.
        char[] cArr = new char[8192];
        StringBuilder sb = new StringBuilder();
        while (true) {
            int read = bufferedReader.read(cArr);
            if (read == -1) {
                return sb.toString();
            }
            sb.append(cArr, 0, read);
        }
    }

    public HttpGetRequest addHeader(String str, String str2) {
        this.headers.put(str, str2);
        return this;
    }

    public StatusMessage execute() throws IOException {
        CrashlyticsWorkers.d();
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            String requestUrl = appendQuery(this.url, this.queryParams);
            // The logged URL includes the full query string.
            AppLogger.getLogger().verbose("GET Request URL: " + requestUrl);
            httpsURLConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // For error status codes HttpURLConnection throws at this point, so those responses
            // leave through the catch block rather than as a StatusMessage.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                body = readStream(inputStream);
            }
        } catch (Throwable th) {
            // Cleans up the stream and connection on any failure before rethrowing the original
            // throwable.
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new StatusMessage(responseCode, body);
    }

    public final String appendQuery(String str, Map map) throws UnsupportedEncodingException {
        String buildQueryString = buildQueryString(map);
        if (buildQueryString.isEmpty()) {
            return str;
        }
        // If the URL has no "?", one is added before the query. Otherwise "&" is added unless the
        // URL already ends with it. For example, "h/p?x=1" with "a=2" gives "h/p?x=1&a=2".
        if (str.contains("?")) {
            if (!str.endsWith("&")) {
                buildQueryString = "&" + buildQueryString;
            }
            return str + buildQueryString;
        }
        return str + "?" + buildQueryString;
    }
}
