package distributor.dm.com.dm_distributor.library;

import android.app.DialogFragment;

/**
 * A yes/no confirmation; the host screen implements its listener.
 */
public class AlertMessageConfirmation extends DialogFragment {

    public interface NoticeDialogListenerConfirmation {
        void onDialogPositiveConfirmation(DialogFragment dialog);

        void onDialogNegativeConfirmation(DialogFragment dialog);
    }
}
