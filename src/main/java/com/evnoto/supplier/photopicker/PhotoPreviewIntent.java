/*
 * An Intent aimed at PhotoPreviewActivity whose setters fill the extras it reads: the path list
 * and the page to open on (0 when unset).
 */
package com.evnoto.supplier.photopicker;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens PhotoPreviewActivity on the given photos.
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    /**
     * The same list object is put into the extra, not a copy.
     */
    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }
}
