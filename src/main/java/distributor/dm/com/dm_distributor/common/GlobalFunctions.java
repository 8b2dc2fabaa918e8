/*
 * Collects helpers shared across screens: dd-MMM-yyyy date strings, number formatting, percentage
 * and colour helpers, error snackbars, navigation, logout and the server host prefix. Instance
 * methods work through the Context passed to the constructor. The class extends AppCompatActivity,
 * but an instance made with new is not an attached Activity, so it borrows only the inherited
 * MODE_PRIVATE constant. logout clears the same SM_DETAILS file that SavedPreferences fills, and
 * host_server_name reads the company address from the database through AppDataController.
 */
package distributor.dm.com.dm_distributor.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import distributor.dm.com.dm_distributor.controller.AppDataController;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalFunctions extends AppCompatActivity {
    private SavedPreferences savedPreferences;
    Context context;

    public GlobalFunctions(Context context) {
        this.context = context;
    }

    public void logout() {
        // Wipes every key in SM_DETAILS. apply() writes to disk asynchronously, but in-memory
        // reads see the cleared state at once.
        SharedPreferences smDetails = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        SharedPreferences.Editor editor = smDetails.edit();
        editor.clear();
        editor.apply();
    }

    public void goToActivity(Class name) {
        Intent intent = new Intent(context, name);
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // context; without the flag Android throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getTodayDate() {
        Calendar calender = Calendar.getInstance();
        // The month is an abbreviated name in the default locale, e.g. "07-Mar-" followed by the
        // four-digit year. The other date helpers here use the same pattern, so checkDates can
        // parse their output.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = dateFormat.format(calender.getTime());
        return formattedDate;
    }

    //Show a snackbar for an error response, chosen by its status code
    public void ErrorHandler(JSONObject jsonObject, View view) throws JSONException {
        Log.e("error", jsonObject.toString());
        // getInt throws JSONException if statusCode is missing, and that exception, like any other
        // JSON failure in this method, passes to the caller.
        int statusCode = jsonObject.getInt("statusCode");
        String message = "";
        // isNull is true both when errorBody is absent and when it is JSON null. In that case
        // CustomMessage must be present, or getString throws.
        if (jsonObject.isNull("errorBody")) {
            message = jsonObject.getString("CustomMessage");
        } else {
            JSONObject errorObject = jsonObject.getJSONObject("errorBody");
            // Copies the error object by reparsing its text before reading "detail".
            JSONObject messageJSON = new JSONObject(String.valueOf(errorObject));
            message = messageJSON.getString("detail");
        }

        // Codes 0, 401 and 420 show the server's message, 403 shows fixed text, and any other code
        // of 400 or above, e.g. 404 or 500, shows "Server Error". Any remaining code, such as 200,
        // shows nothing. Every snackbar is indefinite and stays until it is dismissed or replaced.
        if (statusCode == 0) {
            Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).show();
        } else if (statusCode == 420 || statusCode == 401) {
            Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).show();
        } else if (statusCode == 403) {
            Snackbar.make(view, "invalid Permission", Snackbar.LENGTH_INDEFINITE).show();
        } else if (statusCode >= 400) {

            Snackbar.make(view, "Server Error", Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    //Convert number into 2 decimal place
    public static String convertNumberInto2DecimalPlace(double number) {
        // Always gives two decimals, using DecimalFormat's default half-even rounding: 3.14159
        // gives "3.14" and 2 gives "2.00". The decimal separator follows the default locale.
        DecimalFormat dec = new DecimalFormat("0.00");
        return dec.format(number);
    }

    public static String getFirstDateOfMonth() {
        Calendar cal = Calendar.getInstance();
        // getActualMinimum is 1 for every Gregorian month. The time of day is kept, but the format
        // drops it.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String firstDateOfMonth = dateFormat.format(cal.getTime());
        return firstDateOfMonth;
    }

    public static String getLastDateOfMonth() {
        Calendar cal = Calendar.getInstance();
        // getActualMaximum follows the current month's real length, so February gives 28 or 29.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String lastDateOfMonth = dateFormat.format(cal.getTime());
        return lastDateOfMonth;
    }

    //Check Dates
    public boolean checkDates(String fromDate, String toDate) {
        boolean isValid = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            Date dtTodt = format.parse(toDate);
            Date dtFromdt = format.parse(fromDate);

            // Valid when the strings match exactly or the to-date is strictly later. A parse
            // failure or a null argument is caught and leaves isValid false, so bad input reads as
            // invalid instead of throwing.
            if (fromDate.equals(toDate) || dtTodt.after(dtFromdt)) {
                isValid = true;
            }
        } catch (Exception e) {
            Log.e("validate date error", e.toString());
            e.printStackTrace();
        }

        return isValid;
    }

    //Get the date 15 days before today
    public static String past15DateFromCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar nowGlobal = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so 5 March gives 18 February,
        // or 19 February in a leap year.
        nowGlobal.add(Calendar.DAY_OF_YEAR, -15);

        Date fifteenDaysAgo = nowGlobal.getTime();
        String pastDate = simpleDateFormat.format(fifteenDaysAgo);
        return pastDate;
    }

    //Get percent
    public static Integer calculatePercentage(String obtained, String total) {
        // Both strings must be whole numbers, or Integer.valueOf throws NumberFormatException.
        // They are widened to double so the division below is not integer division.
        double total_percent = Integer.valueOf(total);
        double obtain_percent = Integer.valueOf(obtained);
        double percentage;
        // A zero total returns 0 instead of dividing. The final cast truncates, so "1" of "3"
        // gives 33 and "45" of "60" gives 75.
        if (total_percent != 0) {
            percentage = (obtain_percent / total_percent) * 100;
        } else {
            percentage = 0;
        }
        return (int) percentage;
    }

    public static String removeSpecialCharacter(String string) {
        // Strips each listed symbol, including backslash and hyphen, while letters, digits,
        // spaces, underscores and double quotes remain: "a.b-c d" becomes "abc d". A null argument
        // throws.
        String temp = string.replaceAll("[$&+,:;=\\\\?@#|/'<>.^*()%!-]", "");
        return temp;
    }

    //Pick row color
    public static int pickRandomColor() {
        Random randNum = new Random();
        // nextInt(245) yields 0 to 244, so no channel reaches 255 and pure white never comes up.
        int pick1 = randNum.nextInt(245);
        int pick2 = randNum.nextInt(245);
        int pick3 = randNum.nextInt(245);

        return Color.rgb(pick1, pick2, pick3);
    }

    public static String getFirstAprOfYear() {
        String year = null;
        Calendar t = Calendar.getInstance();
        int thisYear = t.get(Calendar.YEAR);
        int thisMonth = t.get(Calendar.MONTH) + 1;
        // The year counts from 1 April, so January to March belong to the year that began the
        // previous April: a February date in year Y gives "1-Apr-(Y-1)". Unlike the other helpers,
        // the day here has no leading zero.
        if (thisMonth <= 3) {
            year = "1-Apr-" + (thisYear - 1);
        } else {
            year = "1-Apr-" + (thisYear);
        }
        return year;
    }

    public static String host_server_name(Context context){
      AppDataController appDataController = new AppDataController(context);
      appDataController.open();
      String hostName = "http://" + appDataController.getAppTypeFromDb().get(0).getCompanyUrl()+"/";
      appDataController.close();
      return hostName;
    }
}
