/*
 * Three-level address picker built in code: a row of three tabs above one ListView. A list tap
 * writes the chosen name onto the current tab, opens the next tab as "请选择" and reports the pick to
 * the listener, which is expected to load the next level with setCities. Tab taps only move
 * tabIndex and notify. The list is refilled solely by setCities, so the host must refill it after
 * each pick or tab change.
 */
package com.evnoto.supplier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.supplier.callback.CityInterface;
import com.evnoto.supplier.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker: three tabs over one list. A pick names the current tab and
 * moves on to the next; the host fills the list of each level with setCities.
 */
public class AddressSelector extends LinearLayout {

    /**
     * Always three Tabs; the index of each equals its position in the list.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final ListView listView;
    /**
     * The level now on show; list positions index straight into it.
     */
    private ArrayList<? extends CityInterface> cities = new ArrayList<>();
    /**
     * Tab being edited, 0 to 2.
     */
    private int tabIndex = 0;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabLayout = new LinearLayout(context);
        addView(tabLayout);
        // Padding is in raw pixels, not dp.
        for (int i = 0; i < 3; i++) {
            Tab tab = new Tab(context, i);
            tab.setPadding(30, 20, 30, 20);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tab tab = (Tab) v;
                    // Computed before tabIndex changes, so a tap on the current tab is reported as
                    // a reselect.
                    boolean same = tab.getIndex() == tabIndex;
                    tabIndex = tab.getIndex();
                    showTabs();
                    if (onTabSelectedListener != null) {
                        if (same) {
                            onTabSelectedListener.onTabReselected(AddressSelector.this, tab);
                        } else {
                            onTabSelectedListener.onTabSelected(AddressSelector.this, tab);
                        }
                    }
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab);
        }
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: on tab 0, tapping "广东省" sets tab 0 to that name, moves to tab 1 showing
                // "请选择", then calls itemClick with level 0 and the row position.
                CityInterface city = cities.get(position);
                int picked = tabIndex;
                tabs.get(picked).setText(city.getCityName());
                // On the last tab the index stays at 2, so a further pick only renames that tab.
                if (tabIndex < tabs.size() - 1) {
                    tabIndex++;
                    tabs.get(tabIndex).setText("请选择");
                }
                showTabs();
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(AddressSelector.this, city, picked, position);
                }
            }
        });
        // Only tab 0 has text at first, so the other two start hidden.
        tabs.get(0).setText("请选择");
        showTabs();
    }

    private void showTabs() {
        for (Tab tab : tabs) {
            // Shown if at or before the current tab, or if it already holds a name. Going back
            // from tab 2 to tab 0 keeps tabs 1 and 2 visible with their old names.
            tab.setVisibility(tab.getIndex() <= tabIndex || tab.getText().length() > 0 ? VISIBLE : GONE);
            tab.setSelected(tab.getIndex() == tabIndex);
        }
    }

    /**
     * Replaces the list wholesale and keeps the reference for click lookups, so the list passed in
     * must not change afterwards.
     */
    public void setCities(ArrayList<? extends CityInterface> cities) {
        this.cities = cities;
        List<String> names = new ArrayList<>();
        for (CityInterface city : cities) {
            names.add(city.getCityName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    public static class Tab extends TextView {
        private final int index;

        public Tab(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
