/*
 * Locks entry to the app behind a passcode stored in SharedPreferences, with two modes chosen by
 * whether the "isPasscodeSet" key exists. On first use the save button is visible, and onSavePass
 * stores the entered code with the flag. After that the button is hidden, and a text listener
 * checks each four-character entry against the stored code. After a save or a match, the "isSync"
 * flag in "SyncState" is created as false if missing. The app then goes to the dashboard if the
 * flag is true, and otherwise to Syncronization with extra "key" set to 1.
 */
package distributor.dm.com.dm_distributor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;

import in.arjsna.passcodeview.PassCodeView;

public class PasscodeActivity extends AppCompatActivity {
    private PassCodeView passCodeView;
    private final String PASSCODE = "1234";

    Button save;
    SharedPreferences pref;
    /**
     * Set in bindEvents from the stored flag; it decides whether the match listener is attached.
     */
    boolean isPassCodeSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lock_view);
        save = (Button) findViewById(R.id.save);
        passCodeView = (PassCodeView) findViewById(R.id.pass_code_view);
        TextView promptview = (TextView) findViewById(R.id.promptview);

        passCodeView.setEmptyDrawable(R.drawable.empty_dot);
        passCodeView.setFilledDrawable(R.drawable.filled_dot);

        bindEvents();

    }

    /**
     * Takes a View, so it can act as a click handler for the save button.
     */
    public void onSavePass(View view) {
        // An entry shorter than four characters is ignored and nothing is stored.
        if (passCodeView.getPassCodeText().length() >= 4) {
            pref = getSharedPreferences(Constants.PREF_STR_FOR_PASSCODE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isPasscodeSet", true);
            editor.putString("PassCode", passCodeView.getPassCodeText());
            // commit writes synchronously, so the code is saved before navigation starts.
            editor.commit();

            SharedPreferences pref_sync = getSharedPreferences("SyncState", Context.MODE_PRIVATE);

            // If the key is missing, false is written, so on a first run the app always goes to
            // synchronisation.
            if (pref_sync.contains("isSync")) {
                boolean isSync = pref_sync.getBoolean("isSync", false);
            } else {

                SharedPreferences.Editor pref_sync_setter = pref_sync.edit();
                pref_sync_setter.putBoolean("isSync", false);
                pref_sync_setter.commit();
            }
            boolean isSync = pref_sync.getBoolean("isSync", false);
            if (isSync) {
                // This dashboard path does not call finish, unlike the synchronisation path.
                new IntentSend(getApplicationContext(), DashboardActivity.class).toSendAcivity();
            } else {
                Intent i = new Intent(PasscodeActivity.this, Syncronization.class);
                i.putExtra("key",1);
                startActivity(i);
                finish();
            }
        }
    }

    private void bindEvents() {
        pref = getSharedPreferences(Constants.PREF_STR_FOR_PASSCODE, Context.MODE_PRIVATE);

        // The mode depends on whether the key exists, not on its value. A stored false still hides
        // the save button and attaches no listener.
        if (pref.contains("isPasscodeSet")) {
            save.setVisibility(View.GONE);
            isPassCodeSet = pref.getBoolean("isPasscodeSet", false);

        } else {
            isPassCodeSet = false;
            save.setVisibility(View.VISIBLE);
        }

        if (isPassCodeSet) {
            passCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                    // The check runs only when exactly four characters have been entered.
                    if (text.length() == 4) {
                        // An absent "PassCode" defaults to an empty string, which a four-character
                        // entry cannot equal.
                        if (text.equals(pref.getString("PassCode",""))) {
                            SharedPreferences pref_sync = getSharedPreferences("SyncState", Context.MODE_PRIVATE);

                            if (pref_sync.contains("isSync")) {
                                boolean isSync = pref_sync.getBoolean("isSync", false);
                            } else {

                                SharedPreferences.Editor pref_sync_setter = pref_sync.edit();
                                pref_sync_setter.putBoolean("isSync", false);
                                pref_sync_setter.commit();
                            }
                            boolean isSync = pref_sync.getBoolean("isSync", false);
                            if (isSync) {
                                new IntentSend(getApplicationContext(), DashboardActivity.class).toSendAcivity();
                            } else {
                                Intent i = new Intent(PasscodeActivity.this, Syncronization.class);
                                i.putExtra("key",1);
                                startActivity(i);
                                finish();
                            }
                            // This static flag is set after navigation starts; a mismatch clears
                            // it and puts the view in its error state.
                            Constants.enteredFromPassCode = true;
                        } else {
                            Constants.enteredFromPassCode = false;
                            passCodeView.setError(true);
                        }
                    }
                }
            });
        }
    }

}
