/*
 * Keeps one instance of each tab fragment for the activity's whole life. The radio group's checked
 * id is mapped to an index, and showTab hides the shown fragment and shows the chosen one, adding
 * it on first use and tracking it in current. The two result overrides only turn platform
 * callbacks into broadcasts and never touch the fragments directly.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RadioGroup;

import java.util.ArrayList;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.fragment.MineFragment;
import com.evnoto.supplier.fragment.NewHomeFragment;
import com.evnoto.supplier.fragment.TransportationManagementFragment;

/**
 * The main screen: tabs 首页, 运输管理 and 我的. It does for its fragments what they expect of their
 * host: a granted permission is sent on as the "home" broadcast with the tag of its request, and
 * the photo results (10 camera, 20 preview) are broadcast as "img" for the upload dialog.
 */
public class MainActivity extends BaseActivity {

    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    private Fragment[] fragments;
    /**
     * Index of the fragment on screen. It is -1 before the first tab is shown, so showTab has
     * nothing to hide on that first call.
     */
    private int current = -1;

    /**
     * @param tab the tab shown first: 0 首页, 1 运输管理, 2 我的
     */
    public static void actionStart(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        fragments = new Fragment[]{new NewHomeFragment(), new TransportationManagementFragment(), new MineFragment()};
        final int[] tabs = {R.id.rb_home, R.id.rb_trans, R.id.rb_mine};
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // tabs and fragments share the same order, so the index of the matching id picks
                // the fragment; an id with no match shows nothing.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking here fires the listener above, which shows the first tab. The tab extra must be
        // 0, 1 or 2; when it is absent, tab 0 is used.
        rgMain.check(tabs[getIntent().getIntExtra("tab", 0)]);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // A fragment is added only the first time it is shown. Later it is only shown again, so
        // its views and state survive tab switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.layout_content, fragments[index]);
        }
        // commitNow applies the change at once, so current already matches the screen before the
        // next tab change.
        transaction.commitNow();
        current = index;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is read. A denial, or a cancelled request with empty
        // results, sends nothing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String tag = null;
        // Request codes without a case leave tag null, so nothing is broadcast.
        switch (requestCode) {
            case 100:
                tag = "0";
                break;
            case 101:
                tag = "1";
                break;
            case 102:
                tag = "2";
                break;
            case 103:
                tag = "3";
                break;
            case 107:
                tag = "4";
                break;
            case 105:
                tag = "camera";
                break;
        }
        if (tag != null) {
            // This goes through the context's sendBroadcast, not LocalBroadcastManager as the img
            // result below does, so receivers must register for the "home" action on a context.
            sendBroadcast(new Intent("home").putExtra("tag", tag));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not RESULT_OK, is ignored.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CAMERA_CODE || requestCode == REQUEST_PREVIEW_CODE)) {
            Intent intent = new Intent("img");
            ArrayList<String> list;
            if (requestCode == REQUEST_CAMERA_CODE) {
                list = data.getStringArrayListExtra("select_result");
                // The type extra tells receivers where the list came from: "1" for the camera
                // picker's select_result, "2" for the preview's preview_result.
                intent.putExtra("type", "1");
            } else {
                list = data.getStringArrayListExtra("preview_result");
                intent.putExtra("type", "2");
            }
            intent.putStringArrayListExtra("list", list);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
