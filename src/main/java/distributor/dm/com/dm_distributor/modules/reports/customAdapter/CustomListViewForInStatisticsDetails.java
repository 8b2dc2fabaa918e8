package distributor.dm.com.dm_distributor.modules.reports.customAdapter;

import android.app.Activity;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.library.CustomJsonListAdapter;

import org.json.JSONArray;

/**
 * One row per person of an in-time bucket: name, in-time and where they checked in.
 */
public class CustomListViewForInStatisticsDetails extends CustomJsonListAdapter {

    public CustomListViewForInStatisticsDetails(Activity activity, JSONArray jsonArray) {
        super(activity, jsonArray, R.layout.custom_in_time_statistics_details_list_content,
                new int[]{R.id.textViewName, R.id.textViewDate, R.id.textViewArea},
                new String[]{"name", "inTime", "location"});
    }
}
