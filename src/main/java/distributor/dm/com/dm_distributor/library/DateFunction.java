package distributor.dm.com.dm_distributor.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Conversions of the dd/MMM/yyyy dates the screens show.
 */
public class DateFunction {

    /** A dd/MMM/yyyy date as epoch milliseconds, 0 when it can't be read. */
    public static long ConvertDateToTimestamp(String date) {
        try {
            return new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The date rewritten from one pattern to another; unchanged when it can't be read. */
    public static String ToConvertDateFormat(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
