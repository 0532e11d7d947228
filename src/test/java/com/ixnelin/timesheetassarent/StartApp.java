/*
 * Runs the app interactively inside one JUnit test. main starts the backend server, puts its URL
 * in the timesheet.baseUrl system property, runs the test through JUnitCore and exits with 1 on
 * failure. The test keeps its own stack of activity controllers, with the visible screen on top.
 * After each command, settle drives the main looper, runs the services and opens the activities
 * the app started, and drops finished screens; print then dumps the visible views. Commands find
 * views by resource entry name and by position among the visible matches.
 */
package com.ixnelin.timesheetassarent;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ixnelin.timesheetassarent.firebase.MyFirebaseIDService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users would here: the backend stand-in on a loopback port, then, under
 * Robolectric, MpmRentApp and the activity the manifest's MAIN/LAUNCHER intent resolves to. It
 * prints what the screen shows and reads commands from standard input (see HELP).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final String HELP = "commands: show | click ID [N] | long ID [N] | type ID TEXT | menu ID"
            + " | date Y M D | tab ID N | back | location LAT LNG | alarms | wait | quit";

    /**
     * The top of the deque is the screen on show; open() pushes, and settle() removes finished
     * screens but always keeps at least one.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Holds the toast text printed last, so print reports each new toast once; a later toast with
     * the same text as the previous one is not printed.
     */
    private String lastToast;

    public static void main(String[] args) {
        BackendServer server = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("timesheet.baseUrl", server.url());
        System.out.println("backend stand-in at " + server.url());
        // The exit status is 0 only when the test had no failures, and an exception escaping run()
        // counts as one.
        int failures = JUnitCore.runClasses(StartApp.class).getFailures().size();
        server.stop();
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Google's push service sends the token-refresh event once the app is installed.
        app.startService(new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH).setClass(app, MyFirebaseIDService.class));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle();
        print();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reading stops at end of input or at a line that is just quit, ignoring surrounding
        // spaces.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Splitting into at most three words keeps the rest of a type command, spaces
            // included, as its text. date rejoins words two and three to get its three numbers,
            // and tab and location trim the third word.
            String[] w = line.trim().split(" ", 3);
            // A bad command, such as an unknown id or a number that does not parse, prints its
            // exception and the loop goes on; the screen is still settled and printed.
            try {
                command(w);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    private void command(String[] w) {
        // The root is the showing dialog's window when there is one, so commands act on a dialog
        // over the activity.
        View root = root();
        switch (w[0]) {
            case "click":
                // A tap, like a long press, lands on the nearest view that takes one, as a touch would.
                View tapped = find(root, w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                // Walks up the parents to the nearest clickable view; if none exists the walk
                // leaves the view tree and fails with a runtime exception, which run() prints.
                while (!tapped.isClickable()) {
                    tapped = (View) tapped.getParent();
                }
                tapped.performClick();
                break;
            case "long":
                View pressed = find(root, w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                while (!pressed.isLongClickable()) {
                    pressed = (View) pressed.getParent();
                }
                pressed.performLongClick();
                break;
            case "type":
                ((EditText) find(root, w[1], 0)).setText(w.length > 2 ? w[2] : "");
                break;
            case "menu":
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                int id = app().getResources().getIdentifier(w[1], "id", app().getPackageName());
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
                break;
            case "date":
                // The month is typed 1 to 12 and passed 0-based, as DatePickerDialog expects: a
                // month typed as 3 is passed as 2.
                String[] date = (w[1] + " " + w[2]).split(" ");
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(date[0]),
                        Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                break;
            // N is the 0-based tab position.
            case "tab":
                ((TabLayout) find(root, w[1], 0)).getTabAt(Integer.parseInt(w[2].trim())).select();
                break;
            case "back":
                screens.peek().get().onBackPressed();
                break;
            case "location":
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(w[1]));
                location.setLongitude(Double.parseDouble(w[2].trim()));
                LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
                // Unlike TestBackend.setLocation, this grants no location permission.
                shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
                break;
            case "alarms":
                AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
                // Every scheduled alarm is sent at once, whatever its trigger time, and this loop
                // does not cancel any, so a later alarms command sends them again.
                for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
                    // Android delivers nothing to a disabled receiver; Robolectric would.
                    ComponentName target = shadowOf(alarm.operation).getSavedIntent().getComponent();
                    if (target != null && app().getPackageManager().getComponentEnabledSetting(target)
                            == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                        continue;
                    }
                    try {
                        alarm.operation.send();
                    } catch (Exception e) {
                        System.out.println("! " + e);
                    }
                }
                break;
            case "wait":
            case "show":
                break;
            default:
                System.out.println(HELP);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work, since the component's class is loaded by name; an intent
        // without a component throws NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!screens.isEmpty() && !screens.peek().get().isFinishing()) {
            screens.peek().pause().stop();
        }
        // setup() runs create, start, post-create, resume and visible, so the new screen shows at
        // once.
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets network replies arrive, then follows started screens and services and closed ones. */
    private void settle() {
        // Twenty-five rounds of idling with 40 ms sleeps give about one second for replies from
        // other threads to post to the main looper; a slower reply appears after a later command.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
        Intent service;
        // Services run before activities are opened, so an activity a service starts is opened in
        // the same pass; the loop polls until no started service is left.
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            runService(service);
        }
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            try {
                open(next);
            } catch (ClassNotFoundException e) {
                System.out.println("! " + e);
            }
        }
        ActivityController<? extends Activity> top = screens.peek();
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            // The size check keeps the last screen even when it is finishing, so print always has
            // an activity; looping over a copy lets screens be removed during the loop.
            if (screen.get().isFinishing() && screens.size() > 1) {
                screens.remove(screen);
            }
        }
        if (screens.peek() != top) {
            top.pause().stop().destroy();
            // The uncovered screen was paused and stopped in open(), so it is restarted and
            // resumed.
            screens.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // An IntentService gets handleIntent, which runs onHandleIntent right here; any other
            // service gets onStartCommand with flags 0 and start id 1. Either way the service is
            // destroyed straight after.
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy();
            }
            System.out.println("(ran service " + type.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            System.out.println("! " + e);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return screens.peek().get().getWindow().getDecorView();
    }

    private View find(View root, String idName, int index) {
        List<View> found = new ArrayList<>();
        collect(root, idName, found);
        // The index counts matches in depth-first order from 0, so "click ID 1" picks the second
        // visible view with that id.
        if (index >= found.size()) {
            throw new IllegalArgumentException("no view " + idName + (index > 0 ? " #" + index : ""));
        }
        return found.get(index);
    }

    private void collect(View view, String idName, List<View> found) {
        // A view that is not visible is skipped along with all its children, so commands cannot
        // reach views the user cannot see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName.equals(name(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    private static String name(View view) {
        try {
            // A view with no id, or with an id that has no resource entry, gets null and is never
            // matched or labelled.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        Activity activity = screens.peek().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = root();
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("-- dialog");
        }
        dump(root, "  ");
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = name(view);
        // TextView covers buttons and edit fields, so these print their text, and an empty one
        // shows its hint in parentheses; one with no id, text or hint is left out.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() != null && text.length() == 0 ? " (" + text.getHint() + ")" : "";
            if (id != null || text.length() > 0 || !hint.isEmpty()) {
                System.out.println(indent + (id != null ? "[" + id + "] " : "") + view.getClass().getSimpleName()
                        + ": " + text.getText() + hint);
            }
        } else if (id != null && view.isClickable()) {
            // Other views appear only when they have an id and take clicks, that is when they can
            // be a click target.
            System.out.println(indent + "[" + id + "] " + view.getClass().getSimpleName());
        }
        // Children keep the parent's indent, so the output is a flat list in tree order, not a
        // nested outline.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
