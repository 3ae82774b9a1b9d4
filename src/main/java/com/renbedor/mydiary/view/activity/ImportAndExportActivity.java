/*
 * Screen that backs up every diary into folders under GlobalApplication.mExport_ImportPath and
 * restores them from there. Export writes one folder per diary, named after its time, holding
 * copied camera photos, a content JSON file whose photo entries point at those copies, and a
 * "diary-" metadata file. Import walks those folders, parses every "diary-" file into a Diary with
 * Gson, stores it through DbUtils.SaveDiary, then posts RefreshDiaryAfterWriteEvent and closes.
 * The activity is registered on EventBus from onCreate until onDestroy so SetThemeEvent can
 * recolor its title bar.
 */
package com.renbedor.mydiary.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tornera.base.eventbus.EventBus;
import com.tornera.base.tools.FileUtils;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 导入与导出活动
 */
public class ImportAndExportActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and reset to null by unbind
     * in onDestroy.
     */
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.txt_title)
    EditText txtTitle;

    @BindView(R.id.txt_export_choose)
    TextView txtExportChoose;
    @BindView(R.id.button_export)
    Button buttonExport;
    @BindView(R.id.txt_import_choose)
    TextView txtImportChoose;
    @BindView(R.id.button_import)
    Button buttonImport;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;

    /**
     * imgSetting has no binding and is looked up by hand in initdata.
     */
    private ImageView imgSetting ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_and_export);
        // Binding must come before initdata, which uses the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initdata() ;
    }




    private void initdata() {
        imgSetting= (ImageView)findViewById(R.id.img_setting) ;
        imgSetting.setVisibility(View.GONE);
        txtTitle.setText(getString(R.string.the_backup));
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);
        // The saved title bar color is null until a theme is picked, leaving the layout's default
        // background.
        String bcolor =getSharedPreferences(PublicConstant.SP_Name_Theme, MODE_PRIVATE).getString(PublicConstant.titlebar_color, null);
        if (bcolor != null) {
            // parseColor throws IllegalArgumentException for a string it cannot read, which would
            // crash onCreate.
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }

        imgExit.setOnClickListener(ImportAndExportActivity.this);
        buttonExport.setOnClickListener(ImportAndExportActivity.this);
        buttonImport.setOnClickListener(ImportAndExportActivity.this);
        txtExportChoose.setText(GlobalApplication.mExport_ImportPath);
        String txt_import=getResources().getString(R.string._please_move_file_to)+GlobalApplication.mExport_ImportPath;
        txtImportChoose.setText(txt_import);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind creates a fresh binding whose unbind nulls every bound view field.
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置主题变化后通知修改标题栏背景色
     */
    public void onEventMainThread(SetThemeEvent event) {
        // mcolor has to be in a format Color.parseColor accepts, such as "#RRGGBB".
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exit:
                finish() ;
                break ;
            case R.id.button_export: {
                try {
                    //遍历数据库里的每篇日记，每篇用一个以日期命名的文件夹保存
                    List<Diary> dlist = DbUtils.GetAllDiaries(ImportAndExportActivity.this);
                    // A time "a/b/c" gives a folder named "a-b-c", since "/" cannot appear inside
                    // one folder name.
                    for (int i = 0; i < dlist.size(); i++) {
                        Diary md = dlist.get(i);
                        String time = md.getTime().replace("/", "-");
                        // Diaries sharing a time share one folder and one "diary-" file name, so
                        // that file ends up holding the one processed last, the lowest Id.
                        String one_directory = GlobalApplication.mExport_ImportPath + "/" + time;
                        //事先创建好这个目录
                        File file = new File(one_directory);
                        // The folder has to exist before photos are copied into it and the JSON
                        // files are written there.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        //获得content信息，并且复制保存到该目录
                        String content_path = md.getContentFileUrl();
                        // content_filename stays null when the content file is missing.
                        String content_filename=null ;
                        File contentFile = new File(content_path) ;
                        if(contentFile.exists())
                            content_filename = contentFile.getName();
                        // Untagged entries are needed here so the path checks below compare raw
                        // paths.
                        List<String> content_string = MyFileUtils.GetContentByPathUrl(content_path,false);
                        List<String> save_string = new ArrayList<String>();
                        for (int j = 0; j < content_string.size(); j++) {
                            String one_string = content_string.get(j);
                            // Only camera photos are copied; expression entries and text are saved
                            // unchanged.
                            if(one_string.startsWith(GlobalApplication.mCameraPath)) {
                                File photo = new File(one_string);
                                if(photo.exists()) {
                                    String photoName = photo.getName();
                                    // The entry is rewritten to the copy's path, so the exported
                                    // content refers only to files inside this folder; a missing
                                    // photo keeps its original path.
                                    FileUtils.copyFile(one_string, one_directory + "/" + photoName);
                                    one_string = one_directory + "/" + photoName;
                                }
                            }
                            save_string.add(one_string);
                        }
                        // The content is written under its original file name into the diary's
                        // folder.
                        // A file that cannot be written ends the export with the failure toast.
                        if (!MyFileUtils.saveStorageSDCard(ImportAndExportActivity.this, save_string, one_directory, content_filename)) {
                            throw new IOException(one_directory);
                        }
                        // Same location that saveStorageSDCard wrote to just above, so the
                        // metadata points at the exported content.
                        String new_content_path = one_directory + "/" + content_filename;
                        // A fresh Diary copies every field but swaps in the exported content path;
                        // no id is set on it.
                        Diary new_md = new Diary();
                        new_md.setContentFileUrl(new_content_path);
                        new_md.setBackGroundColor(md.getBackGroundColor());
                        new_md.setTextSizePosition(md.getTextSizePosition());
                        new_md.setTextColorPosition(md.getTextColorPosition());
                        new_md.setTitle(md.getTitle());
                        new_md.setTime(md.getTime());
                        new_md.setLocation(md.getLocation());
                        new_md.setMoodPosition(md.getMoodPosition());
                        new_md.setWeatherPosition(md.getWeatherPosition());
                        // For time "a/b/c" this is "a-b-c/diary-a-b-c" under the export folder,
                        // the prefix import searches for.
                        String new_diary_path = one_directory + "/" + "diary-" + time;
                        //把日记相关信息保存到以"diary-"开头的文件中
                        if (!MyFileUtils.SaveMyDiaryToFile(new_md, new_diary_path)) {
                            throw new IOException(new_diary_path);
                        }

                    }
                    Toast.makeText(ImportAndExportActivity.this, R.string.export_successful, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ImportAndExportActivity.this, R.string.failed, Toast.LENGTH_SHORT).show();
                }
            }
                break ;
            case R.id.button_import: {
                try {
                    // When the export folder does not exist, import does nothing: no toast is
                    // shown and the screen stays open.
                    File file=new File(GlobalApplication.mExport_ImportPath);
                    if(file.exists()) {
                        // listFiles returns null when the path is not a readable directory, and
                        // the NullPointerException on files.length lands in the failure toast.
                        File[] files = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            File dir=files[i];
                            // Top-level plain files and the ".thumbnail" folder are skipped; only
                            // other subfolders are scanned.
                            if(dir.isDirectory() && !dir.getName().equals(".thumbnail")) {
                                //遍历日期目录，找出以"diary-"开头的文件
                                File[] filelist = dir.listFiles();
                                // Content JSON files and photos are ignored, and only names
                                // starting with "diary-" are parsed.
                                for (int j = 0; j < filelist.length; j++) {
                                    if(filelist[j].getName().startsWith("diary-")) {
                                        //获得文件内容，并转换为diary类
                                        String json_String = FileUtils.ReadFileFullPath(filelist[j].getAbsolutePath());
                                        Gson gson = new Gson() ;
                                        // The parsed contentFileUrl points into the export folder,
                                        // where GetContentByPathUrl tags photo entries, and
                                        // SaveDiary updates a diary with the same time instead of
                                        // adding a second one, so importing the same folder twice
                                        // does not duplicate rows.
                                        Diary diary= gson.fromJson(json_String,Diary.class) ;
                                        //保存日记类
                                        DbUtils.SaveDiary(ImportAndExportActivity.this,diary);
                                    }
                                }

                            }
                        }

                        // The refresh event is posted once after all folders; a failure midway
                        // leaves earlier diaries saved but posts no refresh.
                        Toast.makeText(ImportAndExportActivity.this, R.string.import_successful, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                        finish() ;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ImportAndExportActivity.this, R.string.failed, Toast.LENGTH_SHORT).show();
                }
            }
                break ;
            default:
                break ;
        }
    }
}
