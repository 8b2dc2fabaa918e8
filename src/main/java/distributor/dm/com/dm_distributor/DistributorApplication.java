package distributor.dm.com.dm_distributor;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app: sets up the image loader the complaint screens show photos with, once at start, and
 * keeps the one Volley queue every screen sends its requests through.
 */
public class DistributorApplication extends Application {
    private RequestQueue requestQueue;

    /** The app's request queue: its dispatcher threads start once and serve every screen. */
    public static RequestQueue requestQueue(Context context) {
        DistributorApplication app = (DistributorApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
