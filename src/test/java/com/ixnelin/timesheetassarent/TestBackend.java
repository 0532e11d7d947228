package com.ixnelin.timesheetassarent;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.login.User;
import com.ixnelin.timesheetassarent.model.login.UserLoginBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.network.NetworkModule;
import com.ixnelin.timesheetassarent.network.NetworkModule_ProvideRetrofitFactory;
import com.ixnelin.timesheetassarent.network.NetworkModule_ProvidesApiServiceFactory;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once for the test run, points the app's base URL at it, and waits
 * for the app's asynchronous work.
 */
public final class TestBackend {

    private static BackendServer server;
    private static final List<String> answered = new ArrayList<>();

    /** A reply that parses as JSON but not as what any endpoint returns. */
    public static final String UNREADABLE = "\"x\"";

    /** Starts the server on first use and reseeds its state. Call from @Before. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("timesheet.baseUrl", server.url());
        }
        server.reset();
        for (String path : answered) {
            http().removeContext(path);
        }
        answered.clear();
        // ButterKnife turns clicks back on from the main looper, whose queue Robolectric drops
        // between tests: a test ending on a click would leave clicks off for the next one.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * Until the next start(), requests to the endpoint (a path such as "api/checkin", and the
     * paths under it) get this status and body, or, for status 0, a connection closed after half
     * a second. Returns the count of those requests.
     */
    public static AtomicInteger answer(String endpoint, int code, String body) {
        AtomicInteger requests = new AtomicInteger();
        String path = URI.create(server.url()).getPath() + endpoint;
        http().createContext(path, exchange -> {
            requests.incrementAndGet();
            if (code == 0) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                exchange.close();
                return;
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        answered.add(path);
        return requests;
    }

    private static HttpServer http() {
        try {
            Field field = BackendServer.class.getDeclaredField("server");
            field.setAccessible(true);
            return (HttpServer) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the backend and keeps the session as the login screen does. */
    public static User logIn(String username, String password) throws IOException {
        User user = api().initLogin(new UserLoginBody(username, password)).execute().body();
        SPUser spUser = new SPUser(RuntimeEnvironment.getApplication());
        spUser.setLogin(true);
        spUser.setKeyUserToken(user.getToken());
        spUser.setKeyUserId(user.getUserId());
        spUser.setKeyUserRole(user.getRole());
        spUser.setKeyUserName(user.getUsername());
        spUser.setKeyUserAttendanceId(user.getAttendanceId());
        spUser.setKeyUserAttendanceStatus(user.getAttendanceStatus());
        spUser.setKeyUserAttendanceImage(user.getAttendanceImage());
        spUser.setKeyUserAttendanceCheckIn(NetworkStateService.formatToMillisecond(user.getAttendanceCheckIn()));
        return user;
    }

    /** The app's ApiService, built by its NetworkModule. */
    public static ApiService api() {
        NetworkModule module = new NetworkModule();
        return NetworkModule_ProvidesApiServiceFactory.create(module, NetworkModule_ProvideRetrofitFactory.create(module)).get();
    }

    /** Clicks, then idles, since the bound listeners ignore a second click before that. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app read the device's location and puts the device there. */
    public static void setLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Whether an alarm for the receiver is scheduled. */
    public static boolean scheduled(Class<? extends BroadcastReceiver> receiver) {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Delivers an alarm to the receiver and runs the service it starts, which must be the given one. */
    public static void fireAlarm(BroadcastReceiver receiver, Class<? extends IntentService> service) {
        Application app = RuntimeEnvironment.getApplication();
        receiver.onReceive(app, new Intent(app, receiver.getClass()));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(service, started).create().handleIntent();
    }

    /** Opens each screen with an expired token and checks it signs out back to the login screen. */
    @SafeVarargs
    public static void assertExpiredTokenReturnsToLogin(Intent extras, Class<? extends Activity>... screens) {
        for (Class<? extends Activity> screen : screens) {
            new SPUser(RuntimeEnvironment.getApplication()).setKeyUserToken("expired");
            Activity activity = Robolectric.buildActivity(screen, extras).setup().get();
            waitFor(activity::isFinishing);
            assertEquals(screen.getSimpleName(), LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(new SPUser(activity).getKeyUserToken());
        }
    }

    /** Lays the list out so its rows exist, and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
