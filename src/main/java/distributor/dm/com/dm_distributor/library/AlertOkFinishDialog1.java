package distributor.dm.com.dm_distributor.library;

/**
 * Named as a field type by Syncronization; it behaves as AlertOkFinishDialog.
 */
public class AlertOkFinishDialog1 extends AlertOkFinishDialog {
}
