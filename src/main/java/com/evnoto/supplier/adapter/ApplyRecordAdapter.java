/*
 * Fills each application-record row with the company name, a creation date shown as
 * year-month-day, and a status block chosen by is_s_type. BaseQuickAdapter calls convert once for
 * each bound row and sends tv_apply clicks to the adapter's child-click listener. Every branch
 * sets each status view, so a reused row never keeps the previous record's status.
 */
package com.evnoto.supplier.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.RecordList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyRecordAdapter extends BaseQuickAdapter<RecordList.ListBean, BaseViewHolder> {

    private Activity context;
    private List<RecordList.ListBean> list = new ArrayList<>();

    public ApplyRecordAdapter(int layoutResId, @Nullable List<RecordList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordList.ListBean item) {
        helper.setText(R.id.tv_name, item.getT_com_name());

        // createTime is read as seconds, and appending three zeros turns it into milliseconds for
        // Date, e.g. "1500000000" becomes "1500000000000". A non-numeric value makes the Long
        // constructor throw NumberFormatException.
        String s1 = item.getCreateTime() + "000";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long lt = new Long(s1);
        Date date = new Date(lt);
        String res = sdf.format(date);
        helper.setText(R.id.tv_date, res);

        TextView textView = (TextView) helper.getView(R.id.tv_apply);
        LinearLayout llReason = (LinearLayout) helper.getView(R.id.layout_reason);
        // is_s_type must not be null, since equals is called on it. "1" means under review, "2"
        // means rejected with a reason, and any other value is shown as approved.
        String is_s_type = item.getIs_s_type();
        if (is_s_type.equals("1")) {
            helper.setText(R.id.tv_result, "审核中");
            helper.setTextColor(R.id.tv_result, mContext.getColor(R.color.colorOrange));
            helper.setImageResource(R.id.iv_result, R.mipmap.icon_ing);
            textView.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        } else if (is_s_type.equals("2")) {
            helper.setText(R.id.tv_result, "驳回");
            helper.setTextColor(R.id.tv_result, mContext.getColor(R.color.colorRed));
            helper.setImageResource(R.id.iv_result, R.mipmap.icon_con);
            helper.setText(R.id.tv_reason, item.getReject_reason());
            // Only the rejected state shows the tv_apply button and the reason row; the other two
            // branches hide both.
            textView.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_result, "通过");
            helper.setTextColor(R.id.tv_result, mContext.getColor(R.color.colorGreen));
            helper.setImageResource(R.id.iv_result, R.mipmap.icon_pass);
            textView.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_apply);
    }
}
