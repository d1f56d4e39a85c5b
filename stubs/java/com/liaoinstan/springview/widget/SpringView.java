// Stand-in for SpringView 1.x (liaoinstan), with the members the app calls: a layout around one
// scrolling child. Pulled down while the child is at its top it shows the header and, let go past
// the header's height, calls onRefresh; pulled up at the bottom it does the same with the footer
// and onLoadmore. onFinishFreshAndLoad() puts header and footer away again.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    /** How header and footer move with the pull; here both types move them with the content. */
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer does while it is pulled out, let go and put away. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Called when the pull passes the view's height (true) or goes back under it (false). */
        void onLimitDes(View rootView, boolean beyond);

        void onStartAnim();

        void onFinishAnim();
    }

    private OnFreshListener listener;
    private DragHander header, footer;
    private View headerView, footerView;
    private final int touchSlop;
    private float downY;
    /** 1 while the header is pulled out, -1 for the footer, 0 otherwise. */
    private int pulling;
    private boolean beyond;
    /** The header or footer that is out while its refresh or load runs, or null. */
    private DragHander busy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        removeView(headerView);
        this.header = header;
        headerView = add(header);
    }

    public void setFooter(BaseFooter footer) {
        removeView(footerView);
        this.footer = footer;
        footerView = add(footer);
    }

    private View add(DragHander handler) {
        View view = handler.getView(LayoutInflater.from(getContext()), this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Ends a refresh or load: the header or footer goes away. */
    public void onFinishFreshAndLoad() {
        if (busy != null) {
            busy.onFinishAnim();
            busy = null;
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (pulling == 0 && busy == null && content != null && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && header != null && !content.canScrollVertically(-1)) {
                        pulling = 1;
                    } else if (dy < 0 && footer != null && !content.canScrollVertically(1)) {
                        pulling = -1;
                    }
                    if (pulling != 0) {
                        beyond = false;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    drag(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private DragHander pulled() {
        return pulling > 0 ? header : footer;
    }

    private int limit() {
        return Math.max(1, (pulling > 0 ? headerView : footerView).getHeight());
    }

    private void drag(float dy) {
        // Half the finger's way, and only in the direction the pull started.
        int offset = (int) (pulling > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2;
        scrollTo(0, -offset);
        boolean past = Math.abs(offset) >= limit();
        if (past != beyond) {
            beyond = past;
            pulled().onLimitDes(pulling > 0 ? headerView : footerView, past);
        }
    }

    private void release() {
        if (beyond) {
            busy = pulled();
            scrollTo(0, -pulling * limit());
            busy.onStartAnim();
            if (listener != null) {
                if (pulling > 0) {
                    listener.onRefresh();
                } else {
                    listener.onLoadmore();
                }
            }
        } else {
            scrollTo(0, 0);
        }
        pulling = 0;
    }
}
