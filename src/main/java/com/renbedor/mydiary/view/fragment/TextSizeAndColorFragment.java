/*
 * Builds two horizontal pickers, one for text sizes and one for text colours, each backed by a
 * list of models made from PublicConstant.text_sizes and PublicConstant.text_colors. All the work
 * happens in onCreateView, so the lists and adapters are rebuilt each time the view is created,
 * with every entry unchosen. What a choice does is left to the two adapters.
 */
package com.renbedor.mydiary.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.WriteTextColorModel;
import com.renbedor.mydiary.model.datamodel.WriteTextSizeModel;
import com.renbedor.mydiary.presenter.adapter.TextColor_Write_Adapter;
import com.renbedor.mydiary.presenter.adapter.TextSize_Write_Adapter;

import java.util.ArrayList;
import java.util.List;

public class TextSizeAndColorFragment extends Fragment {
    private Context context;
    private View rootView;
    private RecyclerView ryview_size, ryview_color;
    private List<WriteTextSizeModel> sizelist = new ArrayList<>();
    private List<WriteTextColorModel> colorlist = new ArrayList<>();
    private TextSize_Write_Adapter size_adp;
    private TextColor_Write_Adapter color_adp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity is the context for both layout managers and both adapters.
        context = getActivity();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_text_size_and_color, container, false);

        ryview_size = (RecyclerView) rootView.findViewById(R.id.ryview_write_txtsize);
        ryview_color = (RecyclerView) rootView.findViewById(R.id.ryview_write_txtcolor);

        LinearLayoutManager size_manager = new LinearLayoutManager(context);
        // HORIZONTAL makes each list a single row that scrolls sideways.
        size_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryview_size.setLayoutManager(size_manager);
        // The lists are fields and outlive the view. If onCreateView ran again, as when returning
        // from the back stack, it would otherwise append a second copy, so three sizes would
        // become six.
        sizelist.clear();
        for (int i = 0; i < PublicConstant.text_sizes.length; i++) {
            WriteTextSizeModel model = new WriteTextSizeModel();
            model.setChoosed(false);
            // Model order follows the constant array, so adapter position i holds text_sizes[i].
            model.setTextsize(PublicConstant.text_sizes[i]);
            sizelist.add(model);
        }
        size_adp = new TextSize_Write_Adapter(context, sizelist);
        ryview_size.setAdapter(size_adp);

        LinearLayoutManager color_manager = new LinearLayoutManager(context);
        color_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryview_color.setLayoutManager(color_manager);
        // Cleared for the same reason as sizelist, so the colour row never shows duplicate
        // entries.
        colorlist.clear();
        for (int j = 0; j < PublicConstant.text_colors.length; j++) {
            WriteTextColorModel model = new WriteTextColorModel();
            model.setChoosed(false);
            model.setColor(PublicConstant.text_colors[j]);
            colorlist.add(model);
        }
        color_adp = new TextColor_Write_Adapter(context, colorlist);
        ryview_color.setAdapter(color_adp);

        return rootView;
    }

}
