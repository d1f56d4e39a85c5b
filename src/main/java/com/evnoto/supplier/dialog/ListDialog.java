/*
 * Shows the names of the given car types through an ArrayAdapter bound to the tv_name view of a
 * custom row. A tap dismisses the dialog and reports that car type's position, id and name. The
 * list is read once in onCreate and must be set and non-null by then.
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
import com.evnoto.supplier.entity.CarType;

import java.util.ArrayList;
import java.util.List;

/**
 * The car types to choose from; a tap tells the listener the chosen one and closes the list.
 */
public class ListDialog extends Dialog {
    private List<CarType> list;
    private OnSureClickListener sureClickListener;

    public ListDialog(Context context, int theme, List<CarType> list) {
        super(context, theme);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        List<String> names = new ArrayList<>();
        for (CarType carType : list) {
            names.add(carType.getName());
        }
        ListView listView = findViewById(R.id.listView);
        // This ArrayAdapter constructor puts each string into the tv_name TextView inside
        // item_goods_type2, so that row layout must contain such a view.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_goods_type2, R.id.tv_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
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
        void sureClick(int pos, String transId, String transName);
    }
}
