package distributor.dm.com.dm_distributor.model;

/**
 * Named as a field type by Syncronization only.
 */
public class WebDate {
}
