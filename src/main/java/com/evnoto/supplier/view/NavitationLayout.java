/*
 * Horizontal tab bar for a ViewPager. setViewPager builds one equal-width TextView per title, each
 * turning the pager to its page when tapped. It then listens for page changes so the tab at the
 * page's index turns colorMain while the others turn colorGray. Child order is page order.
 */
package com.evnoto.supplier.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * A tab bar over a ViewPager: one title per page; a tap turns the pager, and the title of the page
 * shown is highlighted.
 */
public class NavitationLayout extends LinearLayout {

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(String[] titles, final ViewPager viewPager) {
        // Clears earlier tabs so a second call does not append to them.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Final copy of the loop index for the click listener.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // Zero width with weight 1 shares the bar evenly: three titles each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colours the tabs for the page already showing, since no page-change event fires for it.
        select(viewPager.getCurrentItem());
    }

    /**
     * Assumes every child is a TextView, as setViewPager builds them.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.colorMain : R.color.colorGray));
        }
    }
}
