/*
 * Pull-to-load-more footer that hands every callback to a SimpleHeader built with loading texts
 * instead of refresh texts. The text view, the swap at the release limit and the reset after
 * loading all come from that header.
 */
package com.evnoto.supplier.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseFooter;

/**
 * The pull-to-load-more footer of the list screens: the header's line of text, with its own words.
 */
public class SimpleFooter extends BaseFooter {

    /**
     * The header does the work; this class only adapts it to the footer type.
     */
    private final SimpleHeader text;

    public SimpleFooter(Context context) {
        // Texts, in order: while pulled, when letting go would start loading, while loading.
        text = new SimpleHeader(context, "上拉加载更多", "松开加载", "正在加载...");
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        return text.getView(inflater, viewGroup);
    }

    @Override
    public void onLimitDes(View rootView, boolean beyond) {
        text.onLimitDes(rootView, beyond);
    }

    @Override
    public void onStartAnim() {
        text.onStartAnim();
    }

    @Override
    public void onFinishAnim() {
        text.onFinishAnim();
    }
}
