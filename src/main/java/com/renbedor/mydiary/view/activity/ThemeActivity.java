/*
 * Shows a grid of theme colours and recolours the title bar when one is picked. onCreate binds the
 * views, registers with the event bus and builds the grid from PublicConstant.theme_color. A
 * SetThemeEvent saves the chosen colour string in the theme preferences and repaints the bar, and
 * initdata reads that stored value back on the next launch.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornera.base.eventbus.EventBus;
import com.tornera.base.events.ShowFullEvent;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.WriteSkinModel;
import com.renbedor.mydiary.presenter.adapter.ThemeAdapter;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.txt_title)
    EditText txtTitle;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;
    @BindView(R.id.gridview_theme)
    GridView gridviewTheme;

    /**
     * One model per entry of PublicConstant.theme_color, in the same order, all unselected at
     * first; it is filled once and shared with the adapter.
     */
    private List<WriteSkinModel> mlist = new ArrayList<>();
    private ThemeAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        // Registering lets the bus deliver SetThemeEvent to onEventMainThread; onDestroy undoes it
        // so the bus stops holding this activity.
        EventBus.getDefault().register(this);
        initdata();
    }

    private void initdata() {
        imgSetting.setVisibility(View.GONE);

        txtTitle.setText(R.string.theme);
        // Clearing both focus flags keeps the EditText from taking focus or opening the keyboard,
        // so it serves as a fixed title.
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);

        SharedPreferences sp = getSharedPreferences(PublicConstant.SP_Name_Theme, Context.MODE_PRIVATE);
        // A null default means no colour has been saved, and the bar keeps its layout colour. A
        // stored string must be one Color.parseColor accepts, such as "#3F51B5", or it throws
        // IllegalArgumentException.
        String bcolor = sp.getString(PublicConstant.titlebar_color, null);
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }

        for (int i = 0; i < PublicConstant.theme_color.length; i++) {
            WriteSkinModel model = new WriteSkinModel();
            model.setSelected(false);
            model.setColor(PublicConstant.theme_color[i]);
            mlist.add(model);
        }
        adp = new ThemeAdapter(this, mlist);
        gridviewTheme.setNumColumns(GlobalApplication.columns_theme);
        gridviewTheme.setAdapter(adp);
        // Only wide grids get extra row spacing: 4 columns gives 25dp between rows, while 3 or
        // fewer keeps the GridView default.
        if (GlobalApplication.columns_theme > 3) {
            gridviewTheme.setVerticalSpacing(GlobalApplication.dp(25.0f));
        }

        imgExit.setOnClickListener(this);
    }

    public void onEventMainThread(SetThemeEvent event) {
        SharedPreferences spx = getSharedPreferences(PublicConstant.SP_Name_Theme, Context.MODE_PRIVATE);
        String color = event.mcolor;
        // commit writes synchronously, so the colour is stored before the bar changes and a later
        // initdata can restore it.
        spx.edit().putString(PublicConstant.titlebar_color, color).commit();
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exit:
                finish();
                EventBus.getDefault().post(new ShowFullEvent(0));
                break;
            default:
                break;
        }
    }
}
