/*
 * Feeds a spinner from an array of mood and weather names and shows each entry as an icon. getView
 * reuses rows through a Holder kept in the view tag, then picks the drawable by comparing the name
 * with the PublicConstant name constants in turn. getItem returns the name string itself and
 * getItemId its index.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.constant.PublicConstant;

public class SpinnerAdapter extends BaseAdapter {

    private Context mcontext;
    /**
     * Names in display order: spinner position i shows mres[i].
     */
    private String[] mres;

    public SpinnerAdapter(Context context, String[] res) {
        this.mres = res;
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return mres.length;
    }

    @Override
    public Object getItem(int position) {
        return mres[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the single icon view of a row.
     */
    private static class Holder {
        public ImageView img;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_spinner, viewGroup, false);
            holder = new Holder();
            holder.img = (ImageView) view.findViewById(R.id.img_item_spinner);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        String name = mres[position];
        // The first matching constant wins. A name that matches none leaves the ImageView
        // untouched, so a recycled row keeps its previous icon. A null entry throws
        // NullPointerException here.
        if (name.equals(PublicConstant.HAPPY)) {
            holder.img.setImageResource(R.drawable.happy);
        } else if (name.equals(PublicConstant.ANGRY)) {
            holder.img.setImageResource(R.drawable.angry);
        } else if (name.equals(PublicConstant.SAD)) {
            holder.img.setImageResource(R.drawable.sad);
        } else if (name.equals(PublicConstant.UNHAPPY)) {
            holder.img.setImageResource(R.drawable.unhappy);
        } else if (name.equals(PublicConstant.SATISFY)) {
            holder.img.setImageResource(R.drawable.satisfy);
        } else if (name.equals(PublicConstant.SUNNY)) {
            holder.img.setImageResource(R.drawable.sunny);
        } else if (name.equals(PublicConstant.CLOUDY)) {
            holder.img.setImageResource(R.drawable.cloudy);
        } else if (name.equals(PublicConstant.OVERCAST)) {
            holder.img.setImageResource(R.drawable.overcast);
        } else if (name.equals(PublicConstant.RAINY)) {
            holder.img.setImageResource(R.drawable.rainy);
        } else if (name.equals(PublicConstant.SNOWY)) {
            holder.img.setImageResource(R.drawable.snowy);
        }

        return view;
    }
}
