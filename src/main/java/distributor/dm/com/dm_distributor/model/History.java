package distributor.dm.com.dm_distributor.model;

/**
 * Named as a list element type by ImportData only.
 */
public class History {
}
