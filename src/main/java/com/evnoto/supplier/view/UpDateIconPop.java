/*
 * Bottom popup offering the two photo sources. Both buttons share the caller's listener, which
 * tells them apart by view id. Only the cancel button is handled here.
 */
package com.evnoto.supplier.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnoto.supplier.R;

/**
 * 拍照 / 从相册选择: the two buttons (btn_take_photo, btn_chose) go to the caller's listener, which
 * dismisses the popup; 取消 closes it.
 */
public class UpDateIconPop extends PopupWindow {

    public UpDateIconPop(Activity context, View.OnClickListener itemsOnClick) {
        // Full width, content height, and focusable (the last argument), so it takes key and touch
        // focus while open.
        super(View.inflate(context, R.layout.pop_update_icon, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // Neither of these dismisses the popup; the caller's listener must.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_chose).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A fully transparent background drawable, so only the inflated layout shows around its
        // edges.
        setBackgroundDrawable(new ColorDrawable(0));
        // Enter and exit use the popup_bottom_anim style.
        setAnimationStyle(R.style.popup_bottom_anim);
    }
}
