package distributor.dm.com.dm_distributor.library;

/**
 * Passes data from a list row back to its screen; the beat plan adapter only names the type.
 */
public interface DataTransferInterface {
}
