package com.evnoto.supplier.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup built from a layout; its host fills the layout's views.
 */
public class CommonPopWindow {

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }
}
