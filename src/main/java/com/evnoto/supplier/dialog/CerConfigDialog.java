/*
 * Lists the names of the given items in a plain ListView; a tap dismisses the dialog and passes
 * the tapped position together with that item's id and name to the listener. The list is read in
 * onCreate, so it must be non-null and filled before the dialog is first shown, while the listener
 * may be set any time before the tap.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry of an option list (车牌颜色, 车辆所有人类型, 准驾车型); a tap closes the dialog and
 * reports the entry.
 */
public class CerConfigDialog extends Dialog {

    private List<CardItem.Item> list;
    private OnSureClickListener sureClickListener;

    public CerConfigDialog(Context context, int themeResId, List<CardItem.Item> list) {
        super(context, themeResId);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cer_config);
        // Names are copied in list order, so an adapter position is also an index into list, which
        // the click handler relies on.
        List<String> names = new ArrayList<>();
        for (CardItem.Item item : list) {
            names.add(item.getName());
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before the callback, so the dialog is already closing when the
                // listener runs; with no listener a tap only closes it.
                dismiss();
                if (sureClickListener != null) {
                    sureClickListener.sureClick(position, list.get(position).getId(), list.get(position).getName());
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick(int position, String id, String name);
    }
}
