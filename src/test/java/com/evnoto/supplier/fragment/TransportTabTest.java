/*
 * Robolectric tests of TransportationManagementFragment inside MainActivity, started with the
 * extra "tab" set to 1. Each test logs in with loginAs, builds the screen with tab() and then
 * checks one of two things: which layout block shows and which activity each entry starts, or what
 * uploadLocation does with the LocationManager's last known fixes. tab() fills the controller and
 * main fields that opens() and the @After teardown read, so every test must call it, and after
 * loginAs.
 */
package com.evnoto.supplier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.CarManagementActivity;
import com.evnoto.supplier.activity.ContractManagementAvtivity;
import com.evnoto.supplier.activity.DriverManagementActivity;
import com.evnoto.supplier.activity.MainActivity;
import com.evnoto.supplier.activity.MyTaskActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

/** The 运输管理 tab (the 我的任务 entry and the others) for both user types, and its location upload. */
public class TransportTabTest extends AppTestBase {

    /**
     * Set only by tab(); closeTheScreen dereferences it, so a test that never calls tab() would
     * fail in teardown with a NullPointerException.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private TransportationManagementFragment tab() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1));
        // setup() drives the activity through create, start and resume, so the fragment's view
        // exists before the search below.
        main = controller.setup().get();
        // Takes the first attached fragment of the tab's type; if none is attached, the test fails
        // with the AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransportationManagementFragment) {
                return (TransportationManagementFragment) f;
            }
        }
        throw new AssertionError("no 运输管理 tab");
    }

    /** Gone with its screen, the tab's timer uploads no more. */
    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    private void opens(TransportationManagementFragment tab, int entry, Class<?> screen) {
        click(tab.getView().findViewById(entry));
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so
        // successive calls each see the next started activity; a click that starts nothing gives
        // null and a NullPointerException here.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSingleCarrierHasTasksVehiclesAndContracts() {
        loginAs(DRIVER);
        TransportationManagementFragment tab = tab();
        // A driver sees layout_single with the *_driver entries and no layout_more; the fleet test
        // checks the reverse and has one entry more, driver management.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layout_single).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.layout_more).getVisibility());
        opens(tab, R.id.layout_my_task_driver, MyTaskActivity.class);
        opens(tab, R.id.layout_car_management_driver, CarManagementActivity.class);
        opens(tab, R.id.layout_contract_management_driver, ContractManagementAvtivity.class);
    }

    @Test
    public void aFleetAlsoManagesItsDrivers() {
        loginAs(FLEET);
        TransportationManagementFragment tab = tab();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.layout_single).getVisibility());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layout_more).getVisibility());
        opens(tab, R.id.layout_my_task, MyTaskActivity.class);
        opens(tab, R.id.layout_driver_management, DriverManagementActivity.class);
        opens(tab, R.id.layout_car_management, CarManagementActivity.class);
        opens(tab, R.id.layout_contract_management, ContractManagementAvtivity.class);
    }

    /**
     * Only provider and coordinates are set; time and accuracy keep Location's defaults.
     */
    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** What the 5-minute timer runs, run on a thread of its own as the Timer does. */
    private static void tick(TransportationManagementFragment tab) throws InterruptedException {
        // join returns when uploadLocation does, but any request it hands off may still be
        // pending, which is why the checks below go through waitFor.
        Thread timer = new Thread(tab::uploadLocation);
        timer.start();
        timer.join();
    }

    @Test
    public void theTabUploadsThePositionOnItsTimer() throws InterruptedException {
        JsonObject user = loginAs(DRIVER);
        // Granted before tab() builds the fragment, so its location reads are permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TransportationManagementFragment tab = tab();
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager location = shadowOf(lm);
        // With the network provider off and GPS on, the GPS fix is expected to be the one used.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // no fix yet: this tick sends nothing
        tick(tab);
        waitFor(() -> true);
        // lng still being absent shows that a tick with no last known fix uploaded nothing.
        assertNull(user.get("lng"));

        // the network's fix is taken only while that provider is on; longitude goes first
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        // Both providers now hold a fix, but the network one (39.9, 116.4) is off, so the expected
        // upload is the GPS one: lng "121.4737", lat "31.2304".
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 31.2304, 121.4737));
        tick(tab);
        waitFor(() -> user.has("lng"));
        assertEquals("121.4737", user.get("lng").getAsString());
        assertEquals("31.2304", user.get("lat").getAsString());

        // With both providers on, the next tick is expected to replace lng 121.4737 with the
        // network's 116.4, so the network fix wins over GPS.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        tick(tab);
        waitFor(() -> user.get("lng").getAsString().equals("116.4"));
    }

    @Test
    public void anUploadTheServerFailsIsOnlyLogged() throws InterruptedException {
        loginAs(DRIVER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TransportationManagementFragment tab = tab();
        ShadowLocationManager location = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        // Makes the test server fail the upload path, so the tick meets an HTTP 500.
        server.broken.add("api/upLocation");
        tick(tab);
        // The test passes once a log under this tag mentions HTTP 500; the tick itself must return
        // without throwing.
        waitFor(() -> ShadowLog.getLogsForTag("实时上传经纬度").stream().anyMatch(log -> log.msg.contains("HTTP 500")));
    }
}
