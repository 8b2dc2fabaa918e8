/*
 * Builds a one-button message dialog. newInstance stores the text in the fragment's arguments
 * through withMessage, and onCreateDialog reads it back under the "message" key. The OK button
 * runs onOk, which a subclass overrides to add steps after dismiss.
 */
package distributor.dm.com.dm_distributor.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message with an OK button that closes it.
 */
public class AlertOkDialog extends DialogFragment {

    public static AlertOkDialog newInstance(String message) {
        return withMessage(new AlertOkDialog(), message);
    }

    /**
     * Generic so that a subclass's factory gets its own type back. Arguments kept in the Bundle
     * survive fragment re-creation, which a constructor field would not.
     */
    static <T extends DialogFragment> T withMessage(T dialog, String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk();
                    }
                })
                .create();
    }

    void onOk() {
        dismiss();
    }
}
