package com.evnoto.supplier.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Sets a list up: a vertical layout unless it has one, then the adapter.
 */
public class RecyclerViewHelper {

    public static void initRecyclerViewV(Context context, RecyclerView view, boolean isDivided, RecyclerView.Adapter adapter) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(context));
        }
        view.setAdapter(adapter);
    }
}
