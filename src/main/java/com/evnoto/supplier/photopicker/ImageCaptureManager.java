package com.evnoto.supplier.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Names the files of new photos (in getExternalFilesDir(null)/image/, the folder the app's
 * FileProvider shares) and asks the system camera to write one of them.
 */
public class ImageCaptureManager {
    private Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    /** A path for a new photo; the file itself is written by whoever fills it. */
    public File createImageFile() {
        File dir = new File(context.getExternalFilesDir(null), "image");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        currentPhotoPath = file.getAbsolutePath();
        return file;
    }

    /** The camera intent, with a new file as its output. */
    public Intent dispatchTakePictureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(context, "com.evnoto.supplier.fileProvider", createImageFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
