package distributor.dm.com.dm_distributor.library;

/**
 * Named as a field type by UserPermission; a plain message dialog.
 */
public class AlertMessage extends AlertOkDialog {
}
