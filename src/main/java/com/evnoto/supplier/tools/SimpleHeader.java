package com.evnoto.supplier.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * The pull-to-refresh header of the list screens: one centred line of text that follows the pull.
 * SimpleFooter shows its own texts through one of these.
 */
public class SimpleHeader extends BaseHeader {

    private final Context context;
    /** While pulled, when let go would start it, while it runs. */
    private final String pull, release, busy;
    private TextView textView;

    public SimpleHeader(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    SimpleHeader(Context context, String pull, String release, String busy) {
        this.context = context;
        this.pull = pull;
        this.release = release;
        this.busy = busy;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff999999);
        textView.setText(pull);
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean beyond) {
        textView.setText(beyond ? release : pull);
    }

    @Override
    public void onStartAnim() {
        textView.setText(busy);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(pull);
    }
}
