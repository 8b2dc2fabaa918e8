package distributor.dm.com.dm_distributor.library;

/**
 * How a background job (ImportData) reports back to its screen.
 */
public interface ExceptionData {
    void setExceptionData(String message, String tag);

    void setInternetExceptionData(String message, String tag);

    void goToDashboardData(String message, String tag);
}
