/*
 * Fills a ListView with one text row per string in the given array, using the array index as the
 * item id.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbedor.mydiary.R;

/**
 * One row per settings name.
 */
public class ListViewAdapter_Setting extends BaseAdapter {

    private String[] mnames;
    private Context context;

    public ListViewAdapter_Setting(String[] names, Context context) {
        this.mnames = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mnames.length;
    }

    @Override
    public Object getItem(int position) {
        return mnames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when the list offers no recycled view; the text is set on every
        // call because a recycled row still shows the name it was last bound to.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_listview, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.txt_item_setting)).setText(mnames[i]);
        return view;
    }
}
