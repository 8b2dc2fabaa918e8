package distributor.dm.com.dm_distributor.library;

/**
 * A message with an OK button that also closes the screen that showed it.
 */
public class AlertOkFinishDialog extends AlertOkDialog {

    public static AlertOkFinishDialog newInstance(String message) {
        return withMessage(new AlertOkFinishDialog(), message);
    }

    @Override
    void onOk() {
        dismiss();
        getActivity().finish();
    }
}
