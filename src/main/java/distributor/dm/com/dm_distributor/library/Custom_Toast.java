/*
 * Keeps a context and a message so that the caller can show the message later as a long-duration
 * Android toast, in one call.
 */
package distributor.dm.com.dm_distributor.library;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's message toast: new Custom_Toast(context, message).showCustomAlert().
 */
public class Custom_Toast {
    private final Context context;
    private final String message;

    public Custom_Toast(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void showCustomAlert() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
