/*
 * Process-wide singleton that fills in the title bar of whichever activity was last passed to
 * setContext. setTitle looks views up on that activity each time, so callers set the context
 * first, as PhotoPreviewActivity does before every title change.
 */
package com.evnoto.supplier.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * Fills in the title bar (layout title_bar) of the activity it was last given.
 */
public class TitleManger {

    private static TitleManger instance;
    /**
     * Shared across screens; the last setContext wins.
     */
    private Activity activity;

    public static synchronized TitleManger getInsetance() {
        if (instance == null) {
            instance = new TitleManger();
        }
        return instance;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * Throws if the current activity's layout has no tv_title_name or no context has been set.
     */
    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.tv_title_name)).setText(title);
    }

    /** Back closes the activity. */
    public void setBack() {
        // The activity is captured now, so the listener keeps closing this screen even after
        // setContext moves to another one.
        final Activity current = activity;
        current.findViewById(R.id.tv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.finish();
            }
        });
    }

    /** Back goes through the activity's own onBackPressed. */
    public void setBack2() {
        // Routing through onBackPressed lets screens such as the photo preview set a result before
        // finishing.
        final Activity current = activity;
        current.findViewById(R.id.tv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.onBackPressed();
            }
        });
    }
}
