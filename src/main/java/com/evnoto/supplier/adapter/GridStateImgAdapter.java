package com.evnoto.supplier.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The images of one status report: GridAdapter's grid without its upload tile, so no image is cut.
 */
public class GridStateImgAdapter extends GridAdapter {

    public GridStateImgAdapter(Context context) {
        super(context);
    }

    public void setData(ArrayList<String> list) {
        setData(list, -1);
    }
}
