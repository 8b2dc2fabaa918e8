package distributor.dm.com.dm_distributor.library;

import android.content.Context;

/**
 * Field checks of the entry screens; the complaint screen constructs it and calls none.
 */
public class Validation {

    public Validation(Context context) {
    }
}
