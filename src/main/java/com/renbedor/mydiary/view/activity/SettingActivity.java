/*
 * Shows the settings menu, a list of names from the item_names_setting string array, and opens the
 * screen or action for the tapped row. onItemClick maps positions 0 to 3 to password settings,
 * theme, sharing a store link and import/export, so that mapping depends on the array's order. The
 * title bar takes its color from the saved theme and follows later SetThemeEvents while registered
 * with EventBus, from onCreate until onDestroy.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornera.base.eventbus.EventBus;
import com.tornera.base.events.ShowFullEvent;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.presenter.adapter.ListViewAdapter_Setting;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    private ImageView imgSetting;
    @BindView(R.id.txt_title)
    EditText titleTxt;
    @BindView(R.id.listview_setting)
    ListView mlistView;
    private ListViewAdapter_Setting madp;
    private String[] settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initdata();
    }

    private void initdata() {
        // imgSetting is looked up directly rather than bound, and hidden, leaving no settings
        // button on the settings screen.
        imgSetting = (ImageView) findViewById(R.id.img_setting);
        imgSetting.setVisibility(View.GONE);
        titleTxt.setText(R.string.setting);
        titleTxt.setFocusable(false);
        titleTxt.setFocusableInTouchMode(false);
        SharedPreferences sp = getSharedPreferences(PublicConstant.SP_Name_Theme, MODE_PRIVATE);
        // Same saved color key the other screens read; null keeps the layout's color.
        String bcolor = sp.getString(PublicConstant.titlebar_color, null);
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        imgExit.setOnClickListener(this);
        settings = getResources().getStringArray(R.array.item_names_setting);
        madp = new ListViewAdapter_Setting(settings, this);
        mlistView.setAdapter(madp);
        mlistView.setOnItemClickListener(this);
    }

    /**
     * Registration lasts until onDestroy, so a SetThemeEvent posted while this screen sits in the
     * back stack recolors its title bar without a restart.
     */
    public void onEventMainThread(SetThemeEvent event) {
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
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
                // Posts ShowFullEvent(0) after finish(), the same event the preview screen posts
                // when it closes.
                EventBus.getDefault().post(new ShowFullEvent(0));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions must follow the order of R.array.item_names_setting; a tap on any position
        // past 3 does nothing.
        switch (position) {
            case 0:
                Intent i1 = new Intent(this, PasswordSettingActivity.class);
                startActivity(i1);
                break;
            case 1:
                Intent i2 = new Intent(this, ThemeActivity.class);
                startActivity(i2);
                break;
            case 2:
                String str_share = getResources().getString(R.string.share_download_url);
                // The shared text is the localized share_download_url string followed by the store
                // listing address built from this app's package name.
                String downloadurl = str_share + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_TEXT, downloadurl);
                // createChooser makes the system show the app picker, titled "share", on every
                // share.
                share_intent = Intent.createChooser(share_intent, "share");
                startActivity(share_intent);
                break;
            case 3:
                Intent i3 = new Intent(this, ImportAndExportActivity.class);
                startActivity(i3);
                break;
        }
    }
}
