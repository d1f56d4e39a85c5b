package com.evnoto.supplier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The box that floats over the order lists holding the scan entry.
 */
public class DragView extends FrameLayout {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
