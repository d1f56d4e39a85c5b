package com.evnoto.supplier.dialog;

import android.content.Context;

/**
 * A warning with 取消 and 确认, as NormalDialog: 确认 tells the listener set at that moment.
 */
public class WarnningDialog extends NormalDialog {

    public WarnningDialog(Context context, int theme, String content) {
        super(context, theme, content);
    }
}
