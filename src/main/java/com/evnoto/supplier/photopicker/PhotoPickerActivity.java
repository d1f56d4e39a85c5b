/*
 * Opens the camera or the gallery as soon as it is created, then turns the answer into a one-path
 * result and finishes itself either way. onCreate picks the request from the "action" extra.
 * onActivityResult maps the request code back: a camera shot's path comes from the shared
 * ImageCaptureManager, and a gallery pick is streamed into a new file path obtained from the same
 * manager. A null path from any branch ends as RESULT_CANCELED.
 */
package com.evnoto.supplier.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Gets one photo: with extra action "takePhoto" from the system camera, otherwise chosen in the
 * system gallery (copied into the app's image folder, so callers may delete it). Returns
 * RESULT_OK with its local path in the list extra "select_result"; nothing taken → RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Request codes that onActivityResult uses to tell which of the two launches answered.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;

    /**
     * Created before either launch so that, for a camera shot, getCurrentPhotoPath can later
     * return the path that dispatchTakePictureIntent was given.
     */
    private ImageCaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureManager = new ImageCaptureManager(this);
        if ("takePhoto".equals(getIntent().getStringExtra("action"))) {
            startActivityForResult(captureManager.dispatchTakePictureIntent(), REQUEST_TAKE_PHOTO);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHOOSE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays null when the user backs out (result not RESULT_OK) or the gallery copy fails.
        String path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                path = captureManager.getCurrentPhotoPath();
            } else {
                path = copyChosen(data);
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }

    private String copyChosen(Intent data) {
        // The target path is taken before the stream is opened, so a failed copy still leaves a
        // path obtained from the manager.
        String path = captureManager.createImageFile().getPath();
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream (-1); a 20 000-byte image
            // takes three reads: 8192, 8192, 3616.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return path;
        } catch (IOException e) {
            // Any read or write failure becomes null, which the caller reports as RESULT_CANCELED.
            return null;
        }
    }
}
