/*
 * Fetches a URL with GET and returns its body as UTF-8 text, or null on any non-200 status or
 * exception, so callers must check for null.
 */
package distributor.dm.com.dm_distributor.parser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the web service's JSON lists.
 */
public class JSONParser {
    /**
     * Milliseconds, so 30 seconds each for connecting and for reading.
     */
    private static final int TIMEOUT = 30000;

    /** The body of a GET on url, or null when the request fails. */
    public String getJSONArray(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the body, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            System.out.println(e);
            return null;
        } finally {
            // Runs on every return path, including the early null for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
