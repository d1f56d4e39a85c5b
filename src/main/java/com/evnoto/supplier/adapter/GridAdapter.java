/*
 * Backs a grid of image thumbnails from a list of strings. Glide loads each entry into its cell,
 * except the entry "000000", which shows the local upload icon. Cells are reused through a
 * ViewHolder stored in the view's tag.
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnoto.supplier.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private ArrayList<String> listUrls = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public GridAdapter(Context context){
        this.context = context;
    }
    /**
     * The caller's list is kept and may be changed. When it holds exactly maxImg entries the last
     * one is removed, e.g. 9 entries with maxImg 9 leave 8 cells. The inflater is created here, so
     * setData must run before any cell is drawn.
     */
    public void setData(ArrayList<String> list, int maxImg){
        listUrls = list;
        if(listUrls.size() == maxImg){
            listUrls.remove(listUrls.size()-1);
        }
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return listUrls.size();
    }

    public String getItem(int i) {
        return listUrls.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_image, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (listUrls.get(i).equals("000000")){
            holder.image.setImageResource(R.mipmap.icon_upload_one);
        }else {
            Glide.with(context)
                    .load(listUrls.get(i))
                    .into(holder.image);
        }

        return view;
    }

    class ViewHolder {
        ImageView image;
    }
}
