/*
 * Shows the 系统看板 screen, whose content comes entirely from the activity_image_view layout. Beyond
 * the title bar with its back button, nothing is set up and no data is loaded.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;

import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.TitleManger;

/*
* 系统看板: one image
* */
public class ImageViewActivity extends BaseActivity {

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, ImageViewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initTitle() {
        // TitleManger is a shared instance, so its context must point at this activity before the
        // title and back button are set.
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("系统看板");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }
}
