package distributor.dm.com.dm_distributor.library;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen; callers pass the application context, so the intent starts a new task.
 */
public class IntentSend {
    private final Context context;
    private final Class<?> target;

    public IntentSend(Context context, Class<?> target) {
        this.context = context;
        this.target = target;
    }

    public void toSendAcivity() {
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
