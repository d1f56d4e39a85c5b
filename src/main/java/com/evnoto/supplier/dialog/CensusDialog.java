/*
 * Takes the five totals as ready-made strings from the caller and writes them into the layout in
 * onCreate; only weight and volume get unit suffixes added here, and the confirm view just
 * dismisses.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * The totals of a goods list: transport types, pieces, quantity, weight and volume; 确定 closes it.
 */
public class CensusDialog extends Dialog {
    /**
     * Each value is shown as passed; a null weight or volume is concatenated as the text "null",
     * giving for example "nullKG".
     */
    private String transType;
    private String jnum;
    private String num;
    private String weight;
    private String volume;

    public CensusDialog(Context context, int theme, String transType, String jnum, String num, String weight, String volume) {
        super(context, theme);
        this.transType = transType;
        this.jnum = jnum;
        this.num = num;
        this.weight = weight;
        this.volume = volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_census);
        ((TextView) findViewById(R.id.tv_trans_type)).setText(transType);
        ((TextView) findViewById(R.id.tv_jnum)).setText(jnum);
        ((TextView) findViewById(R.id.tv_num)).setText(num);
        ((TextView) findViewById(R.id.tv_weight)).setText(weight + "KG");
        ((TextView) findViewById(R.id.tv_volume)).setText(volume + "m³");
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
