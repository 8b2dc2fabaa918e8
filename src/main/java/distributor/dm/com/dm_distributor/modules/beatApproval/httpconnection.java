package distributor.dm.com.dm_distributor.modules.beatApproval;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts form parameters to a web-service method and returns the response body.
 */
public class httpconnection {

    /** The body of a form POST of params to url, or null when the request fails. */
    public String get_httpvalue(String url, List<NameValuePair> params, Context context) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(params));
            return httpclient.execute(httppost, new BasicResponseHandler());
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }
}
