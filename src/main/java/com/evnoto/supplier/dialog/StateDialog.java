/*
 * Shows a list of StateInfo records in a dialog. The constructor only stores the context and the
 * list. onCreate runs when the dialog is first created or shown; it inflates the layout, fills the
 * RecyclerView from the list and makes the cancel text dismiss the dialog.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.StateAdapter;
import com.evnoto.supplier.entity.StateInfo;

import java.util.List;

/**
 * The status reports of a task: date, remarks and images of each; 关闭 closes it.
 */
public class StateDialog extends Dialog {
    private Context context;
    /**
     * Held by reference and read only in onCreate, so it must be filled before the dialog is first
     * shown.
     */
    private List<StateInfo> list;

    public StateDialog(Context context, int theme, List<StateInfo> list) {
        super(context, theme);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_state);
        RecyclerView rvState = findViewById(R.id.rv_state);
        rvState.setLayoutManager(new LinearLayoutManager(context));
        new StateAdapter(R.layout.item_state, list).bindToRecyclerView(rvState);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
