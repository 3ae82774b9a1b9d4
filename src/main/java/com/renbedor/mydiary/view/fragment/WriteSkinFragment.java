/*
 * Builds the background-colour grid for the diary editor: one WriteSkinModel per entry of
 * PublicConstant.skin_color, each starting unselected, handed to WriteSkinAdapter with a column
 * count from GlobalApplication.
 */
package com.renbedor.mydiary.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.WriteSkinModel;
import com.renbedor.mydiary.presenter.adapter.WriteSkinAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 写日记的背景色面板
 */
public class WriteSkinFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_write_grid, container, false);
        List<WriteSkinModel> colors = new ArrayList<>();
        // The list follows the array's order, so a grid position equals the colour's index in
        // skin_color; an empty array gives an empty grid.
        for (int i = 0; i < PublicConstant.skin_color.length; i++) {
            WriteSkinModel model = new WriteSkinModel();
            model.setSelected(false);
            model.setColor(PublicConstant.skin_color[i]);
            colors.add(model);
        }
        gridView.setNumColumns(GlobalApplication.columns_skin);
        gridView.setAdapter(new WriteSkinAdapter(getActivity(), colors));
        return gridView;
    }
}
