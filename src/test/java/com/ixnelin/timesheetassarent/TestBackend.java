package com.ixnelin.timesheetassarent;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.login.User;
import com.ixnelin.timesheetassarent.model.login.UserLoginBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once for the test run, points the app's base URL at it, and waits
 * for the app's asynchronous work.
 */
public final class TestBackend {

    private static BackendServer server;

    /** Starts the server on first use and reseeds its state. Call from @Before. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("timesheet.baseUrl", server.url());
        }
        server.reset();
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
        ApiService api = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        User user = api.initLogin(new UserLoginBody(username, password)).execute().body();
        SPUser spUser = new SPUser(RuntimeEnvironment.getApplication());
        spUser.setLogin(true);
        spUser.setKeyUserToken(user.getToken());
        spUser.setKeyUserId(user.getUserId());
        spUser.setKeyUserRole(user.getRole());
        spUser.setKeyUserName(user.getUsername());
        spUser.setKeyUserAttendanceId(user.getAttendanceId());
        spUser.setKeyUserAttendanceStatus(user.getAttendanceStatus());
        spUser.setKeyUserAttendanceImage(user.getAttendanceImage());
        return user;
    }

    /** Lays the list out so its rows exist, and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
