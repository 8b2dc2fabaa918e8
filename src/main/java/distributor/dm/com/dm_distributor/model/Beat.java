package distributor.dm.com.dm_distributor.model;

/**
 * A beat of an area; the beat approval screen only names the type.
 */
public class Beat {
}
