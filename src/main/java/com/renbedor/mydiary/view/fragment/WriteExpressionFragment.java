/*
 * Builds a grid of expression images for the diary editor from the
 * PublicConstant.write_expressions array, loading each one through Universal Image Loader. A tap
 * posts a SetWriteExpressionEvent carrying the tapped entry's string to whichever subscriber is
 * registered.
 */
package com.renbedor.mydiary.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.presenter.events.SetWriteExpressionEvent;
import com.tornera.base.eventbus.EventBus;

/**
 * 写日记的表情面板: a click posts the expression's address.
 */
public class WriteExpressionFragment extends Fragment {

    /**
     * inflater is final because the anonymous adapter below uses it to inflate cells.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_write_grid, container, false);
        // The column count comes from GlobalApplication rather than from the layout.
        gridView.setNumColumns(GlobalApplication.columns_expression);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return PublicConstant.write_expressions.length;
            }

            @Override
            public Object getItem(int position) {
                return PublicConstant.write_expressions[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    // A cell is inflated only when there is none to recycle; the image is set on
                    // every call because a reused cell still shows its earlier expression.
                    view = inflater.inflate(R.layout.item_spinner, parent, false);
                }
                // displayImage takes the array entry as an image URI and fills the view once
                // loading ends.
                ImageLoader.getInstance().displayImage(PublicConstant.write_expressions[position],
                        (ImageView) view.findViewById(R.id.img_item_spinner));
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array as getView, so the posted string belongs to the
                // cell that was tapped.
                EventBus.getDefault().post(new SetWriteExpressionEvent(PublicConstant.write_expressions[position]));
            }
        });
        return gridView;
    }
}
