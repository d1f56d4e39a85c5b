package com.evnoto.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Sets the layout, binds the views, then runs initTitle, initViews and initDatas. Fragments start
 * screens for a result through their activity: those results are handed on to every fragment.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initTitle();
        initViews();
        initDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests a fragment started itself (index in the upper bits) already reached it.
        if ((requestCode >> 16) == 0) {
            handOn(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    private static void handOn(FragmentManager manager, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                handOn(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        mImmersionBar.destroy();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initDatas();
}
