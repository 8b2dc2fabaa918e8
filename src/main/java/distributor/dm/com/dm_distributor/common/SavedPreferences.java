/*
 * Stores the logged-in sales record as one JSON string under the key "data" in the private
 * SM_DETAILS preferences file, and reads single fields back from it. saveSmDetails must run before
 * any getter returns data. Until then, or after GlobalFunctions.logout clears the file, each
 * getter parses an empty string, catches the JSONException and returns null. Every getter re-reads
 * and re-parses the whole record instead of caching it. It extends AppCompatActivity yet works
 * through the given Context, borrowing just MODE_PRIVATE.
 */
package distributor.dm.com.dm_distributor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedPreferences extends AppCompatActivity {
    Context context;

    public SavedPreferences(Context context) {
        this.context = context;
    }

    /**
     * Throws JSONException if data is not a JSON object, in which case nothing is written.
     */
    public void saveSmDetails(String data) throws JSONException {
        SharedPreferences smDetails = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        SharedPreferences.Editor editor = smDetails.edit();
        // The password is not kept on the device.
        JSONObject details = new JSONObject(data);
        details.remove("Pwd");
        editor.putString("data", details.toString());
        // commit() writes synchronously, so the read-back on the next line sees the new value.
        // That read-back also refreshes the shared Constants.DISTRIBUTOR_DETAILS.
        editor.commit();
        Constants.DISTRIBUTOR_DETAILS = new JSONObject(smDetails.getString("data", null));
    }

    public JSONObject retrieveSmDetails() {
        SharedPreferences retrieveMetaUrls = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        JSONObject object = null;
        try {
            // With no saved record the default "" fails to parse, so the method returns null, and
            // callers must check for it.
            object = new JSONObject(retrieveMetaUrls.getString("data", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("retrieveMetaUrls", "=======================*retrieveMetaUrls*====================");
        return object;
    }

    public String savedSmid() {
        SharedPreferences savedSmid = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        String smid = null;
        try {
            // A missing "smid" key also throws a JSONException, which is caught here and gives
            // null. String.valueOf returns the same String unchanged.
            smid = String.valueOf(new JSONObject(savedSmid.getString("data", "")).getString("smid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smid;
    }

    public String savedRoleId() {
        SharedPreferences savedSmid = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        String roleId = null;
        try {
            // Same read-and-parse pattern for the "roleid" key, with the same null result on any
            // failure.
            roleId = String.valueOf(new JSONObject(savedSmid.getString("data", "")).getString("roleid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roleId;
    }

    public String savedSmName() {
        SharedPreferences savedSmid = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        String smid = null;
        try {
            smid = String.valueOf(new JSONObject(savedSmid.getString("data", "")).getString("smname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smid;
    }

    public String savedSmUserId() {
        SharedPreferences savedSmid = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        String smid = null;
        try {
            smid = String.valueOf(new JSONObject(savedSmid.getString("data", "")).getString("userid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smid;
    }

    public String getUsername(){
        SharedPreferences savedSmid = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        String username = null;
        try {
            // Reads "UserName", whose capitalisation differs from the lower-case keys used by the
            // getters above.
            username = String.valueOf(new JSONObject(savedSmid.getString("data", "")).getString("UserName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return username;
    }

    public String getPassword(){
        SharedPreferences savedSmid = context.getSharedPreferences("SM_DETAILS", MODE_PRIVATE);
        String pwd = null;
        try {
            pwd = String.valueOf(new JSONObject(savedSmid.getString("data", "")).getString("Pwd"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pwd;
    }
}
