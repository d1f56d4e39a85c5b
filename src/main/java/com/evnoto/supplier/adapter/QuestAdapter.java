/*
 * Shows each question item's title in a list row through BaseQuickAdapter.
 */
package com.evnoto.supplier.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.Quest;

import java.util.List;

public class QuestAdapter extends BaseQuickAdapter<Quest.Bean,BaseViewHolder> {

    public QuestAdapter(int layoutResId, List<Quest.Bean> data) {
        super(layoutResId, data);
    }

    /**
     * The annotation marks convert as needing API level M for lint checks; the body only sets the
     * title text.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Quest.Bean bean) {
        baseViewHolder.setText(R.id.tv_quest,bean.getTitle());
    }
}
