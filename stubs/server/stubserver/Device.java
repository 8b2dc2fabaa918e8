/*
 * Device stand-in: runs the app's screens under Robolectric (the host) the way a phone would, and
 * lets a person (stubs/start.sh) or a test drive them: click, type, select, menu, date, back, wait.
 * It grants the permissions the app asks for, reports a device id, answers the camera with a small
 * photo, follows every startActivity (an address to view is printed as "-- view:"),
 * drops finished screens, and prints the current screen with its showing dialog and new toasts.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Keeps a stack of Robolectric activity controllers whose top is the current screen. Every public
 * action ends in settle, which drains the main looper and turns each intent a screen started into
 * a new controller, a camera answer or a recorded view address. It then destroys finished screens,
 * repeating up to 50 rounds until nothing changes. The wait methods poll by sleeping in real time
 * while advancing the looper clock, and screen renders the top screen, its dialog and unseen
 * toasts as indented text.
 */
public class Device {
    public static final String DEVICE_ID = "356938035643809";
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET"};

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;
    /** The address the app last asked the phone to view (a browser or viewer would open it). */
    private String viewing;

    public Device() {
        this(DEVICE_ID);
    }

    public Device(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        // Every listed permission is granted before any screen starts, so the app never meets a
        // request prompt or a denial as it could on a phone.
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    /** Starts a screen as the launcher (or another screen) would, and waits for it to settle. */
    public Device start(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        stack.add(controller);
        controller.setup();
        return settle();
    }

    public Device start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is queued on the main thread, follows started screens and drops finished ones. */
    public Device settle() {
        // After 50 rounds settle returns even if screens keep starting or finishing, so a screen
        // that starts another on every resume stops there rather than looping forever.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (Intent next : startedIntents()) {
                changed = true;
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                    takePhoto(next);
                    continue;
                }
                // An implicit intent other than a camera request or a view is silently dropped
                // here, whereas a phone would open a matching app or throw
                // ActivityNotFoundException when none matches.
                if (next.getComponent() == null) {
                    if (Intent.ACTION_VIEW.equals(next.getAction())) {
                        viewing = next.getDataString();
                    }
                    continue;
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : stack) {
                        c.get().finish();
                    }
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next);
                if (!stack.isEmpty() && !current().isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                stack.add(controller);
                controller.setup();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    // A finished screen is destroyed at once, sooner than a phone would destroy
                    // it; only when it was the top does the one below restart and resume.
                    stack.remove(i).pause().stop().destroy();
                    if (top && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
        }
        return this;
    }

    /** The screens asked for since the last look, in the order they were asked for. */
    private List<Intent> startedIntents() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next); // the host hands the newest first
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            List<Intent> fromScreen = new ArrayList<>();
            while ((next = shadowOf(c.get()).getNextStartedActivity()) != null) {
                fromScreen.add(0, next);
            }
            started.addAll(fromScreen);
        }
        return started;
    }

    /** The camera: answers a capture request with a small photo (one plain colour). */
    private void takePhoto(Intent request) {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0x2E, 0x7D, 0x32));
        // The answer always carries the bitmap in the data extra and writes nothing to any
        // EXTRA_OUTPUT address in the request, whereas a camera app given such an address saves
        // the full photo there.
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** Waits while network and background work finish, running the main thread meanwhile. */
    public Device waitFor(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        return settle();
    }

    /** Waits (up to seconds) while the current screen shows a progress dialog: its data is loading. */
    public Device waitForLoad(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        waitFor(0.2);
        while (dialog() instanceof ProgressDialog && System.currentTimeMillis() < end) {
            waitFor(0.05);
        }
        return this;
    }

    /** Waits up to seconds until the current screen is of the given class. */
    public Device waitForScreen(Class<? extends Activity> screen, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
            waitFor(0.05);
        }
        return this;
    }

    /** Waits up to seconds until text shows on the screen, its dialog or a toast. */
    public Device waitForText(String text, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!screen(false).contains(text) && System.currentTimeMillis() < end) {
            waitFor(0.05);
        }
        return this;
    }

    /** The dialog on top of the current screen: the last shown of it that still shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = shown.get(i).getOwnerActivity();
            if (shown.get(i).isShowing() && (owner == null || owner == current())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** A view by its id name, in the showing dialog first, then on the screen. */
    public View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        }
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null && id != 0 && dialog() != null) {
            view = current().findViewById(id);
        }
        return view;
    }

    /** Clicks a view by id name or shown text; a list row by its text. */
    public Device click(String target) {
        View view = view(target);
        if (view != null) {
            view.performClick();
            return settle();
        }
        if (clickText(root(), target) || (dialog() != null && clickText(current().getWindow().getDecorView(), target))) {
            return settle();
        }
        throw new IllegalArgumentException("nothing to click: " + target);
    }

    private boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AdapterView && !(view instanceof Spinner)) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                if (texts(row).contains(text)) {
                    View button = clickable(row, text);
                    if (button != null) {
                        button.performClick();
                    } else if (row.hasOnClickListeners()) {
                        row.performClick();
                    } else {
                        list.performItemClick(row, i, adapter.getItemId(i));
                    }
                    return true;
                }
            }
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A clickable view inside a list row that shows the text (a row's button). */
    private static View clickable(View view, String text) {
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The text is set in one call, so text watchers fire once but no key events, key listeners or
     * input-method actions reach the view, unlike typing on a keyboard.
     */
    public Device type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return settle();
    }

    /** Chooses the spinner row that shows the text. */
    public Device select(String idName, String rowText) {
        Spinner spinner = (Spinner) find(idName);
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, spinner)).contains(rowText)) {
                spinner.setSelection(i);
                return settle();
            }
        }
        throw new IllegalArgumentException("no row " + rowText + " in " + idName);
    }

    /** Chooses an options-menu item by its id name or title ("home" is the up button). */
    public Device menu(String target) {
        Activity activity = current();
        RoboMenu menu = new RoboMenu(activity);
        // A new menu is built on every call and the item goes straight to onOptionsItemSelected,
        // so fragments' menu items and handlers are skipped, unlike a phone's onMenuItemSelected.
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        MenuItem chosen = null;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (target.contentEquals(String.valueOf(item.getTitle())) || target.equals(idName(item.getItemId()))) {
                chosen = item;
            }
        }
        if (chosen == null && target.equals("home")) {
            chosen = new org.robolectric.fakes.RoboMenuItem(android.R.id.home);
        }
        if (chosen == null) {
            throw new IllegalArgumentException("no menu item " + target);
        }
        activity.onOptionsItemSelected(chosen);
        return settle();
    }

    /** Sets the showing date picker to a dd-MMM-yyyy date and confirms it. */
    public Device date(String date) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(date));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    /** The back key, as the device sends it. */
    public Device back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
            return settle();
        }
        Activity activity = current();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    private View find(String idName) {
        View view = view(idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    /** The current screen as text: its name, every visible view, the showing dialog and new toasts. */
    public String screen() {
        return screen(true);
    }

    private String screen(boolean markToastsSeen) {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no screen)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            print(activity.getWindow().getDecorView(), "  ", out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog\n");
            print(dialog.getWindow().getDecorView(), "  ", out);
        }
        if (viewing != null) {
            out.append("-- view: ").append(viewing).append('\n');
            if (markToastsSeen) {
                viewing = null;
            }
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            if (markToastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
            }
        }
        return out.toString();
    }

    private static String idName(int id) {
        try {
            return id == View.NO_ID ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    private void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String inner = indent;
        boolean appView = view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f
                && !(view instanceof ViewGroup) && !(view instanceof android.widget.Space);
        if (view instanceof TextView || view instanceof AdapterView || appView) {
            out.append(indent).append(idName(view.getId())).append(' ').append(view.getClass().getSimpleName());
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (!view.isEnabled()) {
                out.append(" [disabled]");
            }
            if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
                out.append(" [checked]");
            }
            out.append('\n');
            inner = indent + "  ";
        }
        if (view instanceof Chart && ((Chart<?>) view).getData() != null) {
            for (DataSet<?> set : ((Chart<?>) view).getData().getDataSets()) {
                StringBuilder values = new StringBuilder();
                for (Entry entry : set.getEntries()) {
                    values.append(values.length() > 0 ? ", " : "").append(entry.getY());
                }
                out.append(inner).append(set.getLabel()).append(": ").append(values).append('\n');
            }
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                String row = String.join(" | ", texts(adapter.getView(i, null, list)));
                boolean selected = view instanceof Spinner && ((Spinner) view).getSelectedItemPosition() == i;
                out.append(inner).append(selected ? "* " : "- ").append(row).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner, out);
            }
        }
    }

    /** The texts a row shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
