/*
 * Binds a list of Diary records to the rows of the main diary list, one row per list element.
 * getView inflates a row layout only when no recycled view is given, caches its six child views in
 * a Holder stored as the view's tag, and on every call refills them from the diary at that index.
 * The row shows the title (or a placeholder), the date and time halves of the stored time string,
 * the location, and weather and mood icons looked up by stored index.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter_Main extends BaseAdapter {

    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, so the adapter reads the
     * caller's list directly and reflects whatever it holds at each call.
     */
    private List<Diary> mlist = new ArrayList<>();


    public ListViewAdapter_Main(Context context, List<Diary> list) {
        this.context = context;
        this.mlist = list;
    }


    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, not a database key.
        return position;
    }


    /**
     * Holds the findViewById results so a recycled row skips the lookups.
     */
    private class Holder {
        public TextView txt_title;
        public TextView txt_date;
        public TextView txt_time;
        public TextView txt_location;
        public ImageView img_weather;
        public ImageView img_mood;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_listview, viewGroup, false);
            holder = new Holder();
            holder.txt_title = (TextView) view.findViewById(R.id.txt_item_main_title);
            holder.txt_date = (TextView) view.findViewById(R.id.txt_item_main_date);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_item_main_time);
            holder.txt_location = (TextView) view.findViewById(R.id.txt_item_main_location);
            holder.img_weather = (ImageView) view.findViewById(R.id.img_item_main_weather);
            holder.img_mood = (ImageView) view.findViewById(R.id.img_item_main_mood);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        Diary md = mlist.get(i);
        // A null title and an empty title both show the no_title string resource.
        if (md.getTitle() == null || md.getTitle().length() == 0) {
            holder.txt_title.setText(R.string.no_title);
        } else {
            holder.txt_title.setText(md.getTitle());
        }
        // The time string is split on "-": part 0 is shown as the date and part 1 as the time, so
        // "A-B" shows A and B. A string with no "-" gives a single part, and reading data[1]
        // throws ArrayIndexOutOfBoundsException.
        String[] data = md.getTime().split("-");
        holder.txt_date.setText(data[0]);
        holder.txt_time.setText(data[1]);
        holder.txt_location.setText(md.getLocation());
        // The stored weather and mood positions index the PublicConstant drawable arrays directly,
        // so they must lie within those arrays' bounds.
        holder.img_weather.setImageResource(PublicConstant.weathers[md.getWeatherPosition()]);
        holder.img_mood.setImageResource(PublicConstant.moods[md.getMoodPosition()]);

        return view;
    }
}
