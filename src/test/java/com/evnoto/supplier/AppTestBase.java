package com.evnoto.supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.evnoto.supplier.server.SupplierServer;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the server replacement, started in this process on a
 * free port and reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Accounts of the seed data: a single-vehicle carrier (type "1") and a fleet supplier ("2"). */
    protected static final String DRIVER = "13800000001";
    protected static final String FLEET = "13900000002";

    protected static SupplierServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = SupplierServer.start(0);
            System.setProperty("supplier.server", server.baseUrl());
        }
        server.reset();
    }

    /**
     * FileProvider keeps the folders it shares in a static cache, taken from the first test's
     * application; each test has its own files folder.
     */
    @Before
    public void forgetSharedFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** This test's application (each test has its own). */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A plain screen to start others from, as their callers do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs the account in on the server and keeps its session as the login screen does. */
    protected JsonObject loginAs(String account) {
        JsonObject user = server.db.find("users", "account", account);
        user.addProperty("token", "token-" + account);
        PreferenceUtils.getInstance().setUserToken("token-" + account);
        PreferenceUtils.getInstance().setType(user.get("type").getAsString());
        PreferenceUtils.getInstance().setUserId(user.get("id").getAsString());
        PreferenceUtils.getInstance().setLoginStatus(true);
        return user;
    }

    /** Ten more orders on the task (copies of its first one), so that its orders take two pages. */
    protected static void tenMoreOrders(String task) {
        for (int i = 0; i < 10; i++) {
            JsonObject order = server.db.find("orders", "sta_id", task).deepCopy();
            order.addProperty("id", task + "0" + i);
            server.db.list("orders").add(order);
        }
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The network provider, enabled, reports this position now. */
    protected static void simulateNetworkFix(double lat, double lng) {
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** The text of the TextView with that id under the view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity started next by the given one, built and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }
}
