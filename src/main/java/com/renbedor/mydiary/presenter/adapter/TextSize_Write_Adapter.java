/*
 * Shows the text size choices as sample text drawn at each size, with a check mark on the chosen
 * one, and announces a new choice over the event bus. The choice is kept both in the choosed flag
 * of each WriteTextSizeModel and in oldview/oldposition, the check-mark view and index of the
 * current choice. Binding shows the mark from the flag and records a chosen row as current. A
 * click hides the old mark, clears the old flag, marks and flags the clicked row, and posts
 * SetWriteTextSizeEvent with its position.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornera.base.eventbus.EventBus;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.datamodel.WriteTextSizeModel;
import com.renbedor.mydiary.presenter.events.SetWriteTextSizeEvent;

import java.util.List;

public class TextSize_Write_Adapter extends RecyclerView.Adapter<TextSize_Write_Adapter.MytextsizeHolder> {

    private Context mcontext;
    private List<WriteTextSizeModel> txtsizes;


    /**
     * Check-mark view of the current choice; null until a chosen row is bound or a row is clicked.
     */
    private View oldview;
    /**
     * Index of the current choice in txtsizes; 0 until set.
     */
    private int oldposition;

    public TextSize_Write_Adapter(Context context, List<WriteTextSizeModel> sizes) {
        this.mcontext = context;
        this.txtsizes = sizes;
    }

    @Override
    public MytextsizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_write_txt_size_color, parent, false);
        return new MytextsizeHolder(v);
    }

    @Override
    public void onBindViewHolder(final MytextsizeHolder holder, final int position) {
        WriteTextSizeModel model = txtsizes.get(position);
        // TextView.setTextSize(float) reads the value as sp, so the sample previews the model's
        // size. The image slot from the shared layout gets a plain white background instead of a
        // colour swatch.
        holder.txt_size.setTextSize(model.getTextsize());
        holder.img_color.setBackgroundColor(Color.WHITE);
        boolean choosed = model.isChoosed();
        // Binding a chosen row records it as the current choice, so a later click hides the right
        // mark.
        if (choosed) {
            holder.img_selected.setVisibility(View.VISIBLE);
            oldposition = position;
            oldview = holder.img_selected;
        } else {
            holder.img_selected.setVisibility(View.GONE);
        }
        holder.fmlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oldview != null) {
                    oldview.setVisibility(View.GONE);
                    // Skips clearing the flag when the stored index lies outside the current list.
                    if (oldposition>=0&&oldposition<txtsizes.size()){
                    txtsizes.get(oldposition).setChoosed(false);}

                }
                // Marks the clicked row and makes it current; the posted event carries only the
                // index.
                oldview = holder.img_selected;
                oldposition = position;
                oldview.setVisibility(View.VISIBLE);
                txtsizes.get(oldposition).setChoosed(true);
                EventBus.getDefault().post(new SetWriteTextSizeEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return txtsizes.size();
    }

    class MytextsizeHolder extends RecyclerView.ViewHolder {
        public TextView txt_size;
        public ImageView img_color;
        public FrameLayout fmlayout;
        public ImageView img_selected;

        public MytextsizeHolder(View itemView) {
            super(itemView);
            txt_size = (TextView) itemView.findViewById(R.id.txt_item_write_txt_size_color);
            img_color = (ImageView) itemView.findViewById(R.id.img_item_write_txt_size_color);
            fmlayout = (FrameLayout) itemView.findViewById(R.id.fmlayout_item_write_txt_size_color);
            img_selected = (ImageView) itemView.findViewById(R.id.item_write_selected);
        }
    }
}
