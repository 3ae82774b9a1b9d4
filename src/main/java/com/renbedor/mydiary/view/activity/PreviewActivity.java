/*
 * Shows one diary read-only, from the Diary passed in the launching Intent, and lets the user edit
 * or delete it. initdata uses the diary's stored positions as indexes into PublicConstant arrays
 * for mood, weather, text size and text color, splits its time string into date and time, and
 * loads its content file into the editor. Edit and delete both end in DoFinish, which posts
 * ShowFullEvent(0) before finishing; delete also posts RefreshDiaryAfterWriteEvent so MainActivity
 * reloads its list.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornera.base.eventbus.EventBus;
import com.tornera.base.events.ShowFullEvent;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.PictureAndTextEditorView;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private Diary mdiary;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.txt_title)
    EditText txtTitle;
    @BindView(R.id.img_preview_delete)
    ImageView imgDelete;
    @BindView(R.id.img_preview_edit)
    ImageView imgEdit;
    @BindView(R.id.img_preview_weather)
    ImageView imgWeather;
    @BindView(R.id.img_preview_mood)
    ImageView imgMood;
    @BindView(R.id.txt_preview_location)
    TextView txtLocation;
    @BindView(R.id.txt_preview_numbers)
    TextView txtNumbers;
    @BindView(R.id.txt_preview_date)
    TextView txtDate;
    @BindView(R.id.txt_preview_time)
    TextView txtTime;
    @BindView(R.id.editor_preview_content)
    PictureAndTextEditorView myeditor;
    @BindView(R.id.rlvlayout_preview_all)
    RelativeLayout rlvlayoutPreviewAll;


    /**
     * Back posts the same ShowFullEvent(0) as DoFinish, so each way out of this screen shown here
     * posts it.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ShowFullEvent(0));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initdata() {
        imgSetting.setVisibility(View.GONE);
        // Needs extras holding a Diary under PublicConstant.obj_diary, as MainActivity supplies;
        // with no extras getExtras() returns null and this line throws.
        mdiary = (Diary) getIntent().getExtras().getSerializable(PublicConstant.obj_diary);
        SharedPreferences sp = getSharedPreferences(PublicConstant.SP_Name_Theme, MODE_PRIVATE);
        String bcolor = sp.getString(PublicConstant.titlebar_color, null);
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        // A null or empty title shows the no_title string.
        if (mdiary.getTitle() == null || mdiary.getTitle().length() == 0) {
            txtTitle.setText(R.string.no_title);
        } else {
            txtTitle.setText(mdiary.getTitle());
        }
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);
        // The stored positions index the PublicConstant arrays directly, so each must lie within
        // its array's bounds.
        imgMood.setImageResource(PublicConstant.moods[mdiary.getMoodPosition()]);
        imgWeather.setImageResource(PublicConstant.weathers[mdiary.getWeatherPosition()]);
        // The time string needs at least one '-': text before it is shown as the date and text
        // between the first and second '-' as the time; with none, data[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] data = mdiary.getTime().split("-");
        txtDate.setText(data[0]);
        txtTime.setText(data[1]);
        txtLocation.setText(mdiary.getLocation());
        // The editor's content is set from the file before the character count below reads its
        // text length.
        myeditor.setmContentList(MyFileUtils.GetContentByPathUrl(mdiary.getContentFileUrl(), true));
        myeditor.setTextSize(PublicConstant.text_sizes[mdiary.getTextSizePosition()]);
        myeditor.setTextColor(Color.parseColor(PublicConstant.text_colors[mdiary.getTextColorPosition()]));
        // A null background color leaves the layout's default in place.
        if (mdiary.getBackGroundColor() != null) {
            rlvlayoutPreviewAll.setBackgroundColor(Color.parseColor(mdiary.getBackGroundColor()));
        }
        // Unfocusable so the content can't be typed into on this screen.
        myeditor.setFocusable(false);
        myeditor.setFocusableInTouchMode(false);
        txtNumbers.setText("" + myeditor.getText().length());
        imgExit.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
    }

    public void onEventMainThread(SetThemeEvent event) {
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exit:
                DoFinish();
                break;
            case R.id.img_preview_edit:
                Intent i = new Intent(this, WriteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(PublicConstant.obj_diary, mdiary);
                i.putExtras(bundle);
                // Sets the global from_which_activity to 1 before WriteActivity starts; this
                // screen then finishes, so going back from the editor does not return to this
                // preview.
                GlobalApplication.from_which_activity = 1;
                startActivity(i);
                DoFinish();
                break;
            case R.id.img_preview_delete:
                // Deletes first, then posts the refresh, so MainActivity's reload no longer
                // contains this diary.
                DbUtils.DeleteOneDiary(this, mdiary);
                EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                DoFinish();
                break;
        }
    }

    private void DoFinish() {
        EventBus.getDefault().post(new ShowFullEvent(0));
        finish();
    }
}
