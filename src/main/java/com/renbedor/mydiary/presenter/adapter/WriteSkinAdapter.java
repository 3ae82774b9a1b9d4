/*
 * Presents writing-background colours as small rounded swatches (40 by 60dp), marks the selected
 * one, and on a click moves the selection and posts SetWritBackGroundEvent with the colour string.
 * The selection is kept in the selected flag of each WriteSkinModel and in oldposition. A click
 * changes the flags and calls notifyDataSetChanged, and the redraw that follows rebinds every
 * visible row, so the check marks follow the flags.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornera.base.eventbus.EventBus;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.datamodel.WriteSkinModel;
import com.renbedor.mydiary.presenter.events.SetWritBackGroundEvent;

import java.util.List;

public class WriteSkinAdapter extends BaseAdapter {

    private Context mcontext;
    private List<WriteSkinModel> mcolors;


    public WriteSkinAdapter(Context context, List<WriteSkinModel> colors) {
        this.mcontext = context;
        this.mcolors = colors;
    }

    private View oldview;
    /**
     * Index of the selected model, set when a selected row is bound or a row is clicked; 0 until
     * then.
     */
    private int oldposition;

    @Override
    public int getCount() {
        return mcolors.size();
    }

    @Override
    public Object getItem(int position) {
        return mcolors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private static class Holder {
        public ImageView mimg;
        public FrameLayout fmlayout;
        public ImageView img_selected;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_write_skin, viewGroup, false);
            holder = new Holder();
            holder.mimg = (ImageView) view.findViewById(R.id.img_item_write_skin);
            holder.fmlayout = (FrameLayout) view.findViewById(R.id.fmlayout_item_write_skin);
            holder.img_selected = (ImageView) view.findViewById(R.id.img_item_skin_choosed);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        WriteSkinModel model = mcolors.get(i);
        // Final so the click listener can post the same colour string.
        final String color = model.getColor();
        // 40 by 60dp with 3dp corners; Color.parseColor throws IllegalArgumentException if the
        // string is not a colour it recognises.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setSize(GlobalApplication.dp(40), GlobalApplication.dp(60));
        swatch.setColor(Color.parseColor(color));
        swatch.setCornerRadius(GlobalApplication.dp(3));
        holder.mimg.setImageDrawable(swatch);
        boolean selected = model.isSelected();
        if (selected) {
            holder.img_selected.setVisibility(View.VISIBLE);
            // Binding a selected row records its index, so the next click clears the right model.
            oldposition = i;
            oldview = holder.img_selected;
        } else {
            holder.img_selected.setVisibility(View.GONE);
        }

        holder.fmlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs unless the clicked row is the one already recorded, except that index 0
                // always runs. Example: oldposition 1, click row 3: model 1 is cleared, model 3 is
                // set, oldposition becomes 3, the list redraws and the colour of model 3 is
                // posted; clicking row 3 again does nothing.
                if (oldposition != i || oldposition == 0) {
                    mcolors.get(oldposition).setSelected(false);
                    mcolors.get(i).setSelected(true);
                    oldposition = i;
                    // Only the flags changed, so the list must redraw for the check marks to move.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new SetWritBackGroundEvent(color));
                }

            }
        });

        return view;
    }

    @Override
    public boolean isEmpty() {
        // Empty exactly when the backing list has no elements.
        return mcolors.size() == 0;
    }
}
