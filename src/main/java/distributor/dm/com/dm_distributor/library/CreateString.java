/*
 * Declares an empty public class with no fields or methods.
 */
package distributor.dm.com.dm_distributor.library;

public class CreateString {
}
