package distributor.dm.com.dm_distributor.library;

import android.app.DialogFragment;

/**
 * A dialog with a custom view; the list adapters only name the type.
 */
public class AlertBoxWithView extends DialogFragment {
}
