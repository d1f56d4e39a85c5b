package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.photopicker.PhotoPickerActivity;
import com.evnoto.supplier.server.Db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Opens a task as the lists do, reads its order rows, and plays the devices: location and camera. */
abstract class StationTestBase extends AppTestBase {

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** TaskDetailActivity.actionStart as the lists call it, once its orders have arrived. */
    static TaskDetailActivity openTask(String staId, String tag) {
        Activity list = host();
        TaskDetailActivity.actionStart(list, staId, tag);
        TaskDetailActivity task = next(list, TaskDetailActivity.class);
        RecyclerView rows = task.findViewById(R.id.rv_task_detail);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return task;
    }

    /** Order row i of the task screen. */
    static View row(Activity task, int i) {
        return row((RecyclerView) task.findViewById(R.id.rv_task_detail), i);
    }

    /** Row i of a list, laid out at full length. */
    static View row(RecyclerView rows, int i) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.getLayoutManager().findViewByPosition(i);
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A field of a stored row (list "orders", "goods", "tasks" … by id). */
    static String stored(String list, String id, String field) {
        return Db.str(server.db.find(list, "id", id), field);
    }

    /** The last known position of the network provider, with the location permissions granted. */
    static void locate(double lat, double lng) {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        simulateNetworkFix(lat, lng);
    }

    /** Taps the add cell of a photo grid. */
    static void tapAddPhoto(GridView grid) {
        grid.performItemClick(null, grid.getCount() - 1, 0);
    }

    /**
     * Plays the camera app for the picker the host has just started: writes a small real JPEG
     * where the camera intent asks and hands the picker's result back to the host.
     */
    static void takePhoto(Activity host) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("takePhoto", pick.intent.getStringExtra("action"));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider shares getExternalFilesDir(null)/image/ as "image".
        File file = new File(app().getExternalFilesDir(null), "image/" + output.getLastPathSegment());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as the system hands it over: written to a parcel and read back (extras copied). */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The started activity for result, built and shown (its request code is checked). */
    static <T extends Activity> T nextForResult(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return start(type, parcelled(started.intent));
    }

    /** Gives the finished child's result to the activity that started it. */
    static void returnResult(Activity child, Activity parent) {
        Intent result = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), result == null ? null : parcelled(result));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
