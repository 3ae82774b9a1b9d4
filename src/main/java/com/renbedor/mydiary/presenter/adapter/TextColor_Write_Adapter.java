/*
 * Shows the text colour choices as bordered rounded swatches, puts a check mark on the chosen one
 * and announces a new choice over the event bus. The choice is kept in two places: the choosed
 * flag on each WriteTextColorModel, and oldview/oldposition, which hold the check-mark view and
 * index of the current choice. onBindViewHolder shows or hides the mark from the flag and records
 * a chosen row as current. A click hides the old mark, clears the old flag, marks and flags the
 * clicked row, and posts SetWriteTextColorEvent with its position.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornera.base.eventbus.EventBus;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.datamodel.WriteTextColorModel;
import com.renbedor.mydiary.presenter.events.SetWriteTextColorEvent;

import java.util.List;

public class TextColor_Write_Adapter extends RecyclerView.Adapter<TextColor_Write_Adapter.MytextsizeHolder> {

    private Context mcontext;
    private List<WriteTextColorModel> mlist;

    /**
     * Check-mark view of the current choice; null until a chosen row is bound or a row is clicked.
     */
    private View oldview;
    /**
     * Index of the current choice in mlist; 0 until set.
     */
    private int oldposition;

    public TextColor_Write_Adapter(Context context, List<WriteTextColorModel> list) {
        this.mcontext = context;
        this.mlist = list;
    }

    @Override
    public MytextsizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_write_txt_size_color, parent, false);
        return new MytextsizeHolder(v);
    }

    @Override
    public void onBindViewHolder(final MytextsizeHolder holder, final int position) {
        final WriteTextColorModel wm = mlist.get(position);
        // The layout is shared with the text-size adapter; here the sample text is hidden and only
        // the swatch is shown.
        holder.txt_size.setVisibility(View.GONE);
        // A new drawable is built on each bind: 50dp square, 5dp corners, 1dp grey border, filled
        // with the model's colour. Color.parseColor throws IllegalArgumentException if the string
        // is not a colour it recognises.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setSize(GlobalApplication.dp(50), GlobalApplication.dp(50));
        swatch.setCornerRadius(GlobalApplication.dp(5));
        swatch.setStroke(GlobalApplication.dp(1), Color.parseColor("#cccccc"));
        swatch.setColor(Color.parseColor(wm.getColor()));
        holder.img_color.setImageDrawable(swatch);
        boolean choosed = wm.isChoosed();
        // Binding a chosen row also records it as the current choice, so a later click knows which
        // mark to hide.
        if (choosed) {
            holder.img_choosed.setVisibility(View.VISIBLE);
            oldposition = position;
            oldview = holder.img_choosed;
        } else {
            holder.img_choosed.setVisibility(View.GONE);
        }

        holder.fmlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oldview != null) {
                    oldview.setVisibility(View.GONE);
                    // Guards against an index that lies past the end of the list if the list has
                    // shrunk since it was recorded.
                    if (oldposition>=0&&oldposition<mlist.size()){
                        mlist.get(oldposition).setChoosed(false);
                    }

                }
                // The clicked row becomes the current choice before the event goes out; the event
                // carries only the index, not the colour string.
                oldview = holder.img_choosed;
                oldposition = position;
                oldview.setVisibility(View.VISIBLE);
                mlist.get(oldposition).setChoosed(true);
                EventBus.getDefault().post(new SetWriteTextColorEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MytextsizeHolder extends RecyclerView.ViewHolder {
        public TextView txt_size;
        public ImageView img_color;
        public FrameLayout fmlayout;
        public ImageView img_choosed;

        public MytextsizeHolder(View itemView) {
            super(itemView);
            txt_size = (TextView) itemView.findViewById(R.id.txt_item_write_txt_size_color);
            img_color = (ImageView) itemView.findViewById(R.id.img_item_write_txt_size_color);
            fmlayout = (FrameLayout) itemView.findViewById(R.id.fmlayout_item_write_txt_size_color);
            img_choosed = (ImageView) itemView.findViewById(R.id.item_write_choosed);
        }
    }

}
