/*
 * Shows every stored diary as a searchable list, with a placeholder layout when there are none,
 * and sends taps on to the preview, writing and settings screens. Two lists work together:
 * list_diary is the one the adapter renders and is only ever refilled in place, while
 * list_diary_before_search holds the latest full database result that searches filter. Changes
 * travel as EventBus events: typing posts SearchEvent or RefreshDiaryAfterWriteEvent, the preview
 * screen posts refreshes after deletes, and the onEventMainThread handlers update the views.
 * Registration happens in onCreate before any of this and ends in onDestroy.
 */
package com.renbedor.mydiary.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornera.base.eventbus.EventBus;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.LoadingDialog1;
import com.renbedor.mydiary.presenter.adapter.ListViewAdapter_Main;
import com.renbedor.mydiary.presenter.events.PermissionWriteStorageGranted;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SearchEvent;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.txt_diary_numbers)
    TextView txtDiaryNumbers;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.txt_title)
    EditText txtTitle;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_main_refresh)
    ImageView imgMainRefresh;
    @BindView(R.id.edittext_search)
    EditText edittextSearch;
    private ListView listview_diary;
    private ListViewAdapter_Main adp;
    private List<Diary> list_diary;
    private List<Diary> list_diary_before_search;
    private RelativeLayout rlvlayout_hide_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Asks for storage, location and camera in one request; onRequestPermissionsResult below
        // posts the same PermissionWriteStorageGranted event type when a grant comes back.
        PermissionUtils.ensurePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, R.string.permission_explanation, this, new PermissionWriteStorageGranted());
        initdata();
    }

    private void initdata() {
        listview_diary = (ListView) findViewById(R.id.listview_main);
        rlvlayout_hide_show = (RelativeLayout) findViewById(R.id.rlvlayout_show_hide);
        // A copy the list can refill: with no diary greenDAO returns an immutable empty list.
        list_diary = new ArrayList<>(DbUtils.GetAllDiaries(this));
        // The unfiltered source that SearchEvent filters; the adapter never receives it, so a
        // search can narrow list_diary without losing entries.
        list_diary_before_search = DbUtils.GetAllDiaries(this);
        // The count label is only written when diaries exist; with none it keeps its layout text
        // until a refresh writes the size.
        if (list_diary == null || list_diary.size() == 0) {
            rlvlayout_hide_show.setVisibility(View.VISIBLE);
            listview_diary.setVisibility(View.GONE);
        } else {
            rlvlayout_hide_show.setVisibility(View.GONE);
            listview_diary.setVisibility(View.VISIBLE);
            txtDiaryNumbers.setText("" + list_diary.size());
        }
        // The adapter is built over list_diary itself; the handlers below change that list's
        // contents and call notifyDataSetChanged instead of creating a new adapter.
        adp = new ListViewAdapter_Main(this, list_diary);
        listview_diary.setAdapter(adp);
        // The saved title bar color must be a string Color.parseColor accepts, such as "#3F51B5";
        // anything else makes parseColor throw IllegalArgumentException here.
        SharedPreferences sp = getSharedPreferences(PublicConstant.SP_Name_Theme, MODE_PRIVATE);
        String bcolor = sp.getString(PublicConstant.titlebar_color, null);
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        // Made unfocusable so the title EditText acts as a fixed label on this screen.
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);
        imgExit.setVisibility(View.GONE);
        imgSetting.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgMainRefresh.setOnClickListener(this);
        listview_diary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, PreviewActivity.class);
                Bundle bundle = new Bundle();
                // position indexes list_diary, the list currently shown and possibly filtered, so
                // the Diary sent to PreviewActivity is the row that was tapped.
                bundle.putSerializable(PublicConstant.obj_diary, list_diary.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box reloads from the database instead of filtering with an empty
                // string, which also brings back diaries with a null title that the filter skips.
                if (editable == null || editable.length() == 0) {
                    EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                } else {
                    String mstring = editable.toString();
                    EventBus.getDefault().post(new SearchEvent(mstring));
                }
            }
        });
    }

    /**
     * A case-sensitive substring match on titles, always run against list_diary_before_search so
     * one search never depends on the last. Example: titles "Trip", "trip notes" and null with
     * query "trip" keep only "trip notes". The count label stays at the total.
     */
    public void onEventMainThread(SearchEvent event) {
        List<Diary> mlist = new ArrayList<>();
        for (int i = 0; i < list_diary_before_search.size(); i++) {
            Diary mdiary = list_diary_before_search.get(i);
            if (mdiary.getTitle() != null && mdiary.getTitle().contains(event.mstring)) {
                mlist.add(mdiary);
            }
        }
        // Matches are copied into the same list instance the adapter was given, then the adapter
        // is notified.
        list_diary.clear();
        for (int j = 0; j < mlist.size(); j++) {
            list_diary.add(mlist.get(j));
        }
        adp.notifyDataSetChanged();
    }

    public void onEventMainThread(SetThemeEvent event) {
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    /**
     * Replaces the unfiltered snapshot first, so the SearchEvent re-posted at the end filters
     * fresh data. Example: 5 diaries with "a" in the search box matching 2: the list is filled
     * with all 5, then the SearchEvent narrows it to 2.
     */
    public void onEventMainThread(RefreshDiaryAfterWriteEvent event) {
        List<Diary> new_list = DbUtils.GetAllDiaries(this);
        txtDiaryNumbers.setText("" + new_list.size());
        list_diary_before_search = new_list;
        // Swaps the placeholder for the list only when the shown list was empty and diaries now
        // exist; an empty database always brings the placeholder back.
        if (list_diary.size() == 0 && new_list.size() > 0) {
            rlvlayout_hide_show.setVisibility(View.GONE);
            listview_diary.setVisibility(View.VISIBLE);
        }
        if (new_list.size() == 0) {
            rlvlayout_hide_show.setVisibility(View.VISIBLE);
            listview_diary.setVisibility(View.GONE);
        }
        list_diary.clear();
        for (int i = 0; i < new_list.size(); i++) {
            list_diary.add(new_list.get(i));
        }
        adp.notifyDataSetChanged();
        // Re-applies an active search so a refresh keeps the user's filter.
        if (edittextSearch.getText().length() > 0) {
            EventBus.getDefault().post(new SearchEvent(edittextSearch.getText().toString()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only PermissionUtils.REQUEST_CODE is handled here. Any other code returns without
            // calling super.
            case PermissionUtils.REQUEST_CODE:
                // Each result is handled on its own: every granted permission posts one
                // PermissionWriteStorageGranted, up to three for the three requested, and any
                // denial calls finish().
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            EventBus.getDefault().post(new PermissionWriteStorageGranted());
                        } else {
                            finish();
                        }
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                break;
        }
    }

    /**
     * Marks saving as allowed and makes sure the export/import directory at
     * GlobalApplication.mExport_ImportPath exists; the exists check makes repeated events do
     * nothing more.
     */
    public void onEventMainThread(PermissionWriteStorageGranted event) {
        canSave = true;
        File file = new File(GlobalApplication.mExport_ImportPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private boolean canSave = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.bind(this) creates a fresh binding whose unbind() then nulls the bound view
        // fields.
        ButterKnife.bind(this).unbind();
        // Once unregistered, no posted event reaches handlers that would touch destroyed views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setting:
                Intent i = new Intent(this, SettingActivity.class);
                startActivity(i);
                break;
            case R.id.img_add:
                Intent i1 = new Intent(this, WriteActivity.class);
                startActivity(i1);
                break;
            case R.id.img_main_refresh:
                // The dialog stays up a fixed 2000 ms however long the refresh takes, and outside
                // touches can't dismiss it early.
                final LoadingDialog1 prd = new LoadingDialog1(this, R.style.Dialog);
                prd.setCanceledOnTouchOutside(false);
                prd.show();
                EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                // Created on the UI thread inside onClick, this Handler posts to the main looper,
                // so cancel() runs on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prd.cancel();
                    }
                }, 2000);
                break;
        }
    }
}
