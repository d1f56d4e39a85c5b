package com.evnoto.supplier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnoto.supplier.tools.PreferenceUtils;

/**
 * Inflates the layout and binds it once per fragment, then runs initViews, initMapView (when a
 * subclass sets useMap) and initDatas. A pager that drops the view gets the same view back, so the
 * receivers that initViews registers are registered once.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected boolean useMap;
    protected String userId = PreferenceUtils.getInstance().getUserId();
    private View rootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(attachLayoutRes(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            if (useMap) {
                initMapView(savedInstanceState);
            }
            initDatas();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void initMapView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    protected abstract void initDatas();
}
